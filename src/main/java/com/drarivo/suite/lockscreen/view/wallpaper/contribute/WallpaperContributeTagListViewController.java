/*
 * Drives the contribute tag picker. show inflates the panel once, creating the REST client before
 * binding the views. Binding fills the list from cached tags or, if none are cached, queries the
 * server. addTag prepends user tags, and hasSelectedTags and getTagsAsString read the view's
 * selection and list when the contribution is checked and sent. The helper listeners and runnables
 * share the tags list, the handler and the context through package fields; slideIn and slideOut
 * animate the panel vertically.
 */
package com.drarivo.suite.lockscreen.view.wallpaper.contribute;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.greendao.WallpaperContributeTagEntity;
import com.drarivo.suite.lockscreen.parser.ContributeTagParser;
import com.drarivo.suite.lockscreen.restful.RestAdapterFactory;
import com.drarivo.suite.lockscreen.restful.RestfulRequest;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.ui.tag.Tag;
import com.drarivo.ui.tag.TagListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class WallpaperContributeTagListViewController {

    private View rootView;
    TagListView tagListView;
    TextView succCheckbox;
    private ViewGroup parent;
    private ViewGroup tagBoxContainer;
    private TextView addTagText;
    /**
     * Backing list handed to TagListView by setTags and changed by addTag, TagChangeListener and
     * ContributeTagsCallback. It is null until the cache, the network or addTag supplies tags.
     */
    List<Tag> tags = null;
    TagListListener listener;

    public interface TagListListener{
        void onConfirm();
    }

    public WallpaperContributeTagListViewController(Context context,ViewGroup parent) {
        this.context = context;
        this.parent = parent;
    }

    public void show() {
        // initRestful must come before bindViews, which calls queryTags when no tags are cached
        // and therefore needs restfulRequest.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.wallpaper_contribute_tag_list_view_controller, null);
            parent.addView(rootView);
            initRestful();
            bindViews();
            bindButtons();
        }
        rootView.setVisibility(View.VISIBLE);
    }

    //------------------------------------------网络相关---------------------------------//
    private void initRestful() {
        restfulRequest = RestAdapterFactory.createRestAdapter(context).create(RestfulRequest.class);
    }

    private RestfulRequest restfulRequest;

    private void bindViews() {

        tagBoxContainer = (LinearLayout) rootView.findViewById(R.id.root_edit_tag_box);
        tagListView = (TagListView) rootView.findViewById(R.id.tagview);
        succCheckbox = (TextView)rootView.findViewById(R.id.wallpaper_contribute_succ_checkbox);
        succCheckbox.setSelected(true);
        tagListView.setTagStyle(new int[]{R.drawable.tag_color1_bg, R.drawable.tag_color2_bg
                , R.drawable.tag_color3_bg, R.drawable.tag_color4_bg
                , R.drawable.tag_color5_bg, R.drawable.tag_color6_bg
                , R.drawable.tag_color7_bg, R.drawable.tag_color8_bg
                , R.drawable.tag_color9_bg, R.drawable.tag_color10_bg}, R.drawable.tag_color1_bg, R.drawable.tag_icon_close);
        addTagText = (TextView) rootView.findViewById(R.id.add_tag_text);

        tagListView.setOnTagClickListener(new ContributeTagClickListener(this));
        tagListView.setOnTagLayoutChangeListener(new TagChangeListener(this));

        List<WallpaperContributeTagEntity> cacheContributeTags = WallpaperDataStore.loadContributeTags();
        tags = ContributeTagParser.toTagItems(cacheContributeTags);

        // Cached tags are shown at once, with the height adjustment and DismissRunnable following
        // 80 and 300 ms later. With no cache, tags are fetched and the callback posts the view
        // update because postUpdate is true.
        if (tags != null && !tags.isEmpty()) {
            if (tagListView != null) {
                tagListView.setTags(tags);
            }
            handler.postDelayed(new RefreshTagsRunnable(this), 80);
            handler.postDelayed(new DismissRunnable(this), 300);
        } else {
            queryTags(true);
        }


        rootView.setTranslationY(rootView.getHeight());
    }

    //---------------------------------------按钮相关----------------------------------------------------//
    private void bindButtons() {
        addTagText.setOnClickListener(new ActionClickListener(this));
        succCheckbox.setOnClickListener(new ToggleSelectedListener(this));

    }

    final void adjustScrollHeight(String source) {
        // Every call sets the tag box to the same height limit from resources and then requests
        // layout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)tagBoxContainer.getLayoutParams();
        params.height = context.getResources().getDimensionPixelOffset(R.dimen.contribute_tag_scroll_height_limit);
        tagBoxContainer.requestLayout();
    }

    void queryTags(final boolean postUpdate) {
        // With postUpdate false, a fetch still replaces the stored tags and starts TagLoadThread
        // but posts no TagUpdateRunnable.
        restfulRequest.queryTags(new ContributeTagsCallback(this, postUpdate));
    }

    public void addTag(String tagName){
        // Null or empty names are ignored, and names are not deduplicated, so the same name added
        // twice gives two entries. Each new tag has id 0, is deletable and preselected, and goes
        // in at index 0 so it shows first.
        if(!TextUtils.isEmpty(tagName)) {
            if(tags == null){
                tags = new LinkedList<Tag>();
            }

            Tag tag = new Tag();
            tag.tagId = 0;
            tag.deletable = true;
            tag.selected = true;
            tag.label = tagName;

            tags.add(0, tag);

            tagListView.setTags(tags);

            adjustScrollHeight("addTag");

            HashMap<String, String> umAttr = new HashMap<String, String>();
            umAttr.put("TagName", tagName);
            MobclickAgent.onEvent(context, "TagAddViaWallpaperContribute", umAttr);

        }
    }
    public boolean hasSelectedTags(){
        boolean hasSelected = false;

        // With no tags list, this returns false without a message. With tags but nothing selected
        // in the view, it shows a centered toast and returns false. Selection is counted by the
        // view, not by the tags list.
        if(tags != null){
            if(tagListView != null && tagListView.getSelectedCount() > 0){
                hasSelected = true;
            }else{

                String errorInfo = context.getString(R.string.contribute_select_tag_before);

                ToastUtils.showToastWithGravity(errorInfo, Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        }


        return hasSelected;
    }

    public String getTagsAsString(){
        // Empty string before the views are bound. Otherwise it is the view's current tag list as
        // JSON from ContributeTagParser.
        return tagListView == null ? "" : ContributeTagParser.toJson(tagListView.getTagList());
    }

    Context context;
    /**
     * Bound to the Looper of the constructing thread. It runs the delayed cache-refresh steps and
     * the network callback's posted update.
     */
    Handler handler=new Handler();

    public View getView(){
        return rootView;
    }

    public void setListener(TagListListener listener){
        this.listener = listener;
    }

    public void slideOut(WallpaperContributeContentController.CompletionCallback callback) {

        // Moves the panel from its resting place down by its own height in 10 ms;
        // HideAnimatorListener is given this controller and the callback.
        AnimatorSet animatorSet = new AnimatorSet();


        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{0, rootView.getHeight()});

        animatorSet.play(animator);
        animatorSet.setDuration(10);

        animatorSet.addListener(new HideAnimatorListener(this,callback) );

        animatorSet.start();

    }

    public void slideIn() {
        // Restores full opacity and slides the panel up from one height below to 0 over 300 ms.
        // The overshoot tension of 0.8 lets it pass 0 slightly before settling.
        rootView.setAlpha(1);
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animator = ObjectAnimator.ofFloat(rootView, "translationY", new float[]{rootView.getHeight(), 0});
        animator.setInterpolator(new OvershootInterpolator(0.8f));
        animatorSet.play(animator);
        animatorSet.setDuration(300);

        animatorSet.start();
    }

    public boolean isSuccessChecked() {
        // False before the views are bound. bindViews starts the checkbox selected, so this reads
        // true until the checkbox's click listener changes it.
        return succCheckbox == null ? false : succCheckbox.isSelected();
    }

}
