/*
 * Manages the tag entry panel. show lazily inflates the panel into the container and wires the
 * input and the flip button, then on every call resets and animates the button and raises the soft
 * keyboard. A submit, through submit or the button's listener, passes the text to
 * OnTagSubmitListener before calling hide. hide hides the panel and keyboard and posts
 * ResetTagEditRunnable 10 ms later to clear the input.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.KeyboardUtils;
import com.drarivo.ui.flipimageview.FlipImageView;

public class WallpaperContributeTagEditViewController {

    Context context;
    private View rootView;
    /**
     * Package-visible so the click, editor-action and reset helpers can read or clear it.
     */
    EditText tagInput;
    FlipImageView addTagButton;
    private ViewGroup container;
    OnTagSubmitListener listener;

    public WallpaperContributeTagEditViewController(Context context,ViewGroup container){
        this.context = context;
        this.container = container;
    }

    private void onInflated(){

    }

    public void show(){
        if (rootView==null){
            rootView = LayoutInflater.from(context).inflate(R.layout.wallpaper_contribute_tag_edit_view_controller,null);
            container.addView(rootView);
            onInflated();
            bindViews();
            setListeners();
        }
        rootView.setVisibility(View.VISIBLE);
        addTagButton.resetFlip();
        addTagButton.showWithAnimation();
        showKeyboard();
    }


    private void bindViews(){
        tagInput = (EditText) rootView.findViewById(R.id.edit_text_tag);
        addTagButton = (FlipImageView) rootView.findViewById(R.id.add_tag_flipImg);
    }

    protected void setListeners(){
        tagInput.setOnEditorActionListener(new TagEditorActionListener(this));
        addTagButton.setOnClickListener(new AddTagClickListener(this));
        tagInput.addTextChangedListener(new TagTextWatcher(this));
    }

    /**
     * Requires that show has run at least once, since rootView and the input are created there.
     */
    public void hide(){
        rootView.setVisibility(View.GONE);
        hideKeyboard();
        handler.postDelayed(new ResetTagEditRunnable(this),10);
    }

    /**
     * Passes the typed tag; skip is true when the input is empty. Reads the text before hide,
     * because the delayed reset clears it.
     */
    public void submit(){

        if(listener != null) {
            String tag = tagInput.getText().toString();
            boolean empty = TextUtils.isEmpty(tag);
            listener.onSubmit(tag, empty);
        }

        hide();
    }

    public boolean isShowing(){
        return rootView!=null && rootView.getVisibility()==View.VISIBLE;
    }

    /**
     * Created with the controller, so it posts to the Looper of the constructing thread, which
     * must have one.
     */
    private Handler handler=new Handler();

    /**
     * Checked first, so an already open keyboard is not requested again.
     */
    protected void showKeyboard() {
        if (!KeyboardUtils.isSoftKeyboardShowing(tagInput, context)) {
            KeyboardUtils.showSoftKeyboard(context, tagInput);
        }
    }

    protected void hideKeyboard() {
        if (KeyboardUtils.isSoftKeyboardShowing(tagInput, context)) {
            KeyboardUtils.hideSoftKeyboardForActivity(context);
        }
    }

    public void setListener(OnTagSubmitListener listener){
        this.listener = listener;
    }

    /**
     * skip is true exactly when the submitted tag is empty.
     */
    public interface OnTagSubmitListener{
        void onSubmit(String tag , boolean skip);
    }
}
