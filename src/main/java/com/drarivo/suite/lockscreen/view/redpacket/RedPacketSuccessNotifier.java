/*
 * Drop-down window confirming a successful grab. It shows one fixed row and slides away after
 * three seconds; a swipe dismisses it with no further action.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.drarivo.suite.lockscreen.R;

public class RedPacketSuccessNotifier extends BaseNotifier {
    public RedPacketSuccessNotifier(Context context) {
        super(context);
    }

    protected BaseAdapter createAdapter() {
        return new SuccessAdapter(getContext());
    }

    protected int getDelayMillis() {
        // Shorter than the grab prompt's 10 000 ms.
        return 3000;
    }

    protected int getMessageWhat() {
        // Differs from RedPacketNotifier's 2; each notifier has its own handler, so this code only
        // has to match handleMessage2 below.
        return 4;
    }

    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 4:
                // No onDismissed call here, unlike the grab prompt.
                animateOut();
                break;

            default:
                break;
        }
    }

    /**
     * Static content: one row from a fixed layout with no data bound.
     */
    public static class SuccessAdapter extends BaseAdapter {
        private LayoutInflater inflater;

        public SuccessAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return inflater.inflate(R.layout.red_packet_notification_location_success_item, null);
        }
    }
}
