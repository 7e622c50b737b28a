/*
 * Drop-down window offering a red packet to grab. Tapping the guide button opens the packet and
 * slides the window away. A ten-second timeout or a swipe instead passes the held notification
 * back to postRedPacketNotification and logs ignore events.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;

public class RedPacketNotifier extends BaseNotifier {
    public RedPacketNotifier(Context context) {
        super(context);
    }

    protected BaseAdapter createAdapter() {
        GuideAdapter adapter = new GuideAdapter(getContext());
        adapter.setListener(new GuideGrabListener(RedPacketNotifier.this));
        return adapter;
    }

    /**
     * The window times out 10 000 ms after its latest show.
     */
    protected int getDelayMillis() {
        return 10000;
    }

    protected int getMessageWhat() {
        return 2;
    }

    @Override
    public void handleMessage2(Message msg) {
        switch (msg.what) {
            case 2:
                // Timeout: start the slide out, then run onDismissed at once, before the slide has
                // finished.
                animateOut();
                onDismissed();
                break;

            default:
                break;
        }
    }

    /**
     * Runs on timeout and after a swipe. A grab does not reach it, so a grabbed packet is neither
     * re-posted nor counted as ignored.
     */
    @Override
    protected void onDismissed() {
        com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier.postRedPacketNotification(getContext(), getNotification());
        //统计
        MobclickAgent.onEvent(getContext(), "RedPacketIgnore");
        MobclickAgent.onEvent(getContext(), "RedPacketUnlockIgnore");
    }

    public static class GuideAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        GrabCallback listener;

        public GuideAdapter(Context context) {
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
            // convertView is not reused, so each call inflates a new row and wires its button to
            // this adapter's callback.
            View view = inflater.inflate(R.layout.red_packet_notification_guide_location_item, null);
            bindGrabClick((Button) view.findViewById(R.id.go_red_packet));
            return view;
        }

        private void bindGrabClick(View button) {
            button.setOnClickListener(new GuideClickListener(GuideAdapter.this));
        }

        public void setListener(GrabCallback listener) {
            this.listener = listener;
        }

        public interface GrabCallback {
            public void onGrab();
        }
    }
}
