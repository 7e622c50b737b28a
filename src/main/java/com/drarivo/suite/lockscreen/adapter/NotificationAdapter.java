/*
 * Binds a list of lock-screen notifications to list rows, reusing inflated rows through a
 * ViewHolder kept in each row's tag. Every getView call first clears what a recycled row still
 * shows, then takes one of three layouts: WhatsApp with several messages (a header line plus a
 * foldable block of further lines), WhatsApp with at most one message (a single text line), and
 * any other notification (title, content and time, with a red-packet style when the title matches
 * a string resource). Fold state is read from the AppNotification, and ExpandClickListener runs
 * the expand and collapse animations on the row's container.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
   /**
    * Callback type for row actions; the adapter keeps the one set in actionListener, but nothing
    * in this class calls onAction.
    */
   public interface NotificationActionListener {
      void onAction();
   }

   /**
    * Caches the child views of one notification_item row so a recycled row skips the findViewById
    * lookups; it is stored as the row's tag.
    */
   static class ViewHolder {
      ImageView iconView;
      TextView appNameView;
      TextView contentView;
      TextView whenView;
      TextView msgNumView;
      ImageView foldIcon;
      LinearLayout contentContainer;
      LinearLayout headerView;
      LinearLayout headerContainer;
      View frontView;
      TextView backTipsLeft;
      TextView backTipsRight;
      ViewGroup contentBox;
   }

   private Context context;
   /**
    * The caller's list itself, not a copy; positions index it directly, so every position passed
    * in must be below its current size.
    */
   private List<IScreenNotification> notifications;
   NotificationActionListener actionListener;

   public void setActionListener(NotificationActionListener listener) {
      actionListener = listener;
   }

   public NotificationAdapter(Context c, List<IScreenNotification> notifications){
      this.context = c;
      this.notifications = notifications;
   }

   @Override
   public int getCount() {
      return notifications.size();
   }

   @Override
   public Object getItem(int position) {
      return notifications.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the id, so an id follows the slot, not the notification, when the
      // list changes.
      return position;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {

      ViewHolder holder = null;
      // A null convertView means there is no row to recycle, so a new one is inflated and its
      // lookups cached; otherwise the holder set on that row earlier comes back from the tag.
      if(convertView == null){
         convertView = View.inflate(context, R.layout.notification_item, null);
         holder = new ViewHolder();
         holder.iconView = (ImageView) convertView.findViewById(R.id.img_icon);
         holder.appNameView = (TextView) convertView.findViewById(R.id.txt_app_name);
         holder.contentView = (TextView) convertView.findViewById(R.id.txt_content);
         holder.whenView = (TextView) convertView.findViewById(R.id.txt_when);
         holder.msgNumView = (TextView) convertView.findViewById(R.id.txt_msg_num);
         holder.foldIcon = (ImageView) convertView.findViewById(R.id.img_msg_fold);
         holder.contentContainer = (LinearLayout) convertView.findViewById(R.id.layout_container);
         holder.headerView = (LinearLayout) convertView.findViewById(R.id.layout_header);
         holder.headerContainer = (LinearLayout) convertView.findViewById(R.id.layout_header_container);
         holder.frontView = convertView.findViewById(R.id.front);
         holder.backTipsLeft = (TextView) convertView.findViewById(R.id.txt_back_tips_left);
         holder.backTipsRight = (TextView) convertView.findViewById(R.id.txt_back_tips_right);
         holder.contentBox = (ViewGroup) convertView.findViewById(R.id.notification_content_box);
         convertView.setTag(holder);
      } else {
         holder = (ViewHolder)convertView.getTag();
      }

      //set general view last some state

      holder.iconView.setImageResource(R.drawable.ic_launcher);
      // A recycled row may still show the previous notification's text and message lines, so the
      // content is cleared and both containers emptied before rebinding; clearAnimation stops a
      // fold animation still running on the reused container.
      holder.contentView.setText("");
      holder.contentContainer.removeAllViews();
      holder.contentContainer.clearAnimation();
      holder.headerContainer.removeAllViews();

      IScreenNotification notification = notifications.get(position);
      holder.iconView.setImageDrawable(notification.getIconDrawable());
      // Default background for every row; only the red-packet path replaces it later in this call.
      holder.contentBox.setBackgroundResource(R.color.black_7_alpha);

      // WhatsApp is recognised by package name alone, and this whole branch casts to
      // AppNotification, so every WhatsApp entry must be of that type.
      if(notification.getPackageName().equals("com.whatsapp")){
         // An empty title falls back to the fixed app name; a null title would fail this equals
         // call.
         if(notification.getTitle().equals("")){
            holder.appNameView.setText("WhatsApp");
         } else {
            holder.appNameView.setText(notification.getTitle());
         }
         // More than one content entry selects the multi-message layout, which hides the
         // single-line content and the time and shows the count and fold icon instead.
         if(((AppNotification) notification).getContentList() != null && ((AppNotification) notification).getContentList().size() > 1){
            holder.whenView.setVisibility(View.GONE);
            holder.msgNumView.setVisibility(View.VISIBLE);
            holder.foldIcon.setVisibility(View.VISIBLE);
            holder.contentView.setVisibility(View.GONE);
            // The count shows the full list size, even when fewer lines are drawn below.
            holder.msgNumView.setText(((AppNotification) notification).getContentList().size() + "");

            // At most eight lines are built: a list of 7 gives 7 real lines, while a list of 12
            // gives 8, the eighth (index 7) being a "..." placeholder rather than a message.
            int displayCount = ((AppNotification) notification).getContentList().size() > 7? 8 : ((AppNotification) notification).getContentList().size();
            // Walks from the highest index down to 0, inserting each non-zero index at position 0
            // of the container; for 4 entries the order ends as 1, 2, 3 from top to bottom, while
            // index 0 goes into the header.
            for (int i = displayCount - 1; i >= 0; i--) {

               View view = View.inflate(context, R.layout.notification_content_item, null);
               View divideView = view.findViewById(R.id.txt_msg_divide);
               TextView fromView = (TextView) view.findViewById(R.id.txt_msg_from);
               TextView whenView = (TextView) view.findViewById(R.id.txt_msg_when);
               TextView contentView = (TextView)view.findViewById(R.id.txt_msg_content);
               fromView.setVisibility(View.VISIBLE);
               // Index 7 is reached only when the list has more than 7 entries; it stands for all
               // later messages with an ellipsis and no sender or time.
               if(i == 7){
                  divideView.setVisibility(View.VISIBLE);
                  fromView.setVisibility(View.GONE);
                  whenView.setVisibility(View.GONE);
                  contentView.setText("...");

               }else {

                  // Splits at the first colon into sender and message. Example: "Ann @ Team: hi"
                  // with title "Team" gives the sender "Ann @ Team", whose split on "@ " is ["Ann
                  // ", "Team"]; the second part matches the title, so the line shows "Ann :" and "
                  // hi".
                  String content = ((AppNotification) notification).getContentList().get(i).getContent().toString();
                  int fromMarkIndex = content.toString().indexOf(":");
                  // A result above 0 excludes both no colon (-1) and a leading colon (0); both
                  // cases show the whole text with the sender hidden.
                  if (fromMarkIndex > 0) {
                     String from = content.substring(0, fromMarkIndex);
                     String value = content.substring(fromMarkIndex + 1, content.length());
                     if (from.split("@ ").length > 1) {
                        if (from.split("@ ")[1].equals(notification.getTitle())) {
                           fromView.setText(from.split("@ ")[0] + ":");
                           contentView.setText(value);
                        } else {
                           // Here a group part that differs from the title hides the sender
                           // entirely and shows only the message.
                           fromView.setVisibility(View.GONE);
                           contentView.setText(value);
                        }
                     } else if (from.trim().equals(notification.getTitle())) {
                        // A sender equal to the title after trimming is hidden, leaving only the
                        // message.
                        fromView.setVisibility(View.GONE);
                        contentView.setText(value);
                     } else {
                        fromView.setText(from + ":");
                        contentView.setText(value);
                     }
                  } else {
                     fromView.setVisibility(View.GONE);
                     contentView.setText(content);
                  }

                  boolean hour24 = LockerSettings.alwaysFalse();
                  // A zero time sets no text on this freshly inflated line.
                  if (((AppNotification) notification).getContentList().get(i).getWhen() != 0) {
                     if (hour24)
                        whenView.setText(DateFormat.format("k:mm", ((AppNotification) notification).getContentList().get(i).getWhen()));
                     else {
                        // 12-hour form. "hh" pads the hour, so 09:05 AM becomes "9:05 AM" once the
                        // leading zero is dropped, while 12:30 PM stays unchanged.
                        String whenStr = DateFormat.format("hh:mm a", ((AppNotification) notification).getContentList().get(i).getWhen()) + "";
                        if (whenStr.startsWith("0"))
                           whenStr = whenStr.substring(1);
                        whenView.setText(whenStr);
                     }
                  }
               }
               // Index 0 becomes the always-visible header line with its divider hidden (INVISIBLE
               // still keeps its space); every other line goes into the foldable container with a
               // visible divider.
               if(i == 0) {
                  divideView.setVisibility(View.INVISIBLE);
                  holder.headerContainer.addView(view);
               }else {
                  divideView.setVisibility(View.VISIBLE);
                  holder.contentContainer.addView(view, 0);
               }

            }

            // The fold state lives on the AppNotification, so a row rebound after scrolling keeps
            // the state the user left it in.
            if(((AppNotification) notification).isFold()){
               holder.contentContainer.setVisibility(View.GONE);
               holder.foldIcon.setImageResource(R.drawable.message_fold);
            } else {
               holder.contentContainer.setVisibility(View.VISIBLE);
               // expand sets a fixed height of 0 before animating, and a recycled container may
               // keep a fixed height, so it is reset to WRAP_CONTENT to show every line.
               holder.contentContainer.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
               holder.contentContainer.requestLayout();
               holder.foldIcon.setImageResource(R.drawable.message_unfold);
            }

            // A new listener is built on every bind so it captures this row's container, icon and
            // notification, not those of the row's previous use.
            holder.headerView.setOnClickListener(new ExpandClickListener(holder.contentContainer,holder.foldIcon,notification));

         } else {


            // Reached when the content list is null or has at most one entry; only exactly one
            // entry reads from the list, while other cases fall back to the notification's own
            // time and content.
            boolean isSingleWhatsApp = ((AppNotification) notification).getContentList() != null && ((AppNotification) notification).getContentList().size() == 1;

            // Undoes what the multi-message layout may have left on this recycled row.
            holder.msgNumView.setVisibility(View.GONE);
            holder.foldIcon.setVisibility(View.GONE);
            holder.contentView.setVisibility(View.VISIBLE);
            if(isSingleWhatsApp){
               if(((AppNotification) notification).getContentList().get(0).getWhen() != 0) {
                  // Set VISIBLE explicitly, because a recycled multi-message row left it GONE.
                  holder.whenView.setVisibility(View.VISIBLE);
                  if(LockerSettings.alwaysFalse())
                     holder.whenView.setText(DateFormat.format("k:mm", ((AppNotification) notification).getContentList().get(0).getWhen()));
                  else {
                     String whenStr = DateFormat.format("hh:mm a", ((AppNotification) notification).getContentList().get(0).getWhen()) + "";
                     if(whenStr.startsWith("0"))
                        whenStr = whenStr.substring(1);
                     holder.whenView.setText(whenStr);
                  }
               } else
                  holder.whenView.setVisibility(View.GONE);

                  // Runs for every single-message entry whatever the time check chose; the else
                  // above covers only the GONE line.
                  String content = ((AppNotification) notification).getContentList().get(0).getContent().toString();
                  int fromMarkIndex = content.toString().indexOf(":");
                  if(fromMarkIndex > 0){
                     String from = content.substring(0,fromMarkIndex);
                     String value = content.substring(fromMarkIndex+1,content.length());
                     if(from.split("@ ").length > 1) {
                        if (from.split("@ ")[1].equals(notification.getTitle())) {
                           String newFrom = from.split("@ ")[0];
                           // Example: "Ann @ Team: hi" with title "Team" shows "Ann : hi" on the
                           // single line.
                           holder.contentView.setText(newFrom + ":" + value);
                        } else {
                           // Unlike the multi-line path, a non-matching group part keeps the full
                           // original text here.
                           holder.contentView.setText(content);
                        }
                     } else if(from.trim().equals(notification.getTitle())){
                        holder.contentView.setText(value);
                     } else {
                        holder.contentView.setText(from + ":" + value);
                     }
                  } else {
                     holder.contentView.setText(content);
                  }

             } else {

               // This checks above 0, where the list path checks non-zero, so a negative time is
               // hidden here.
               if(notification.getWhen() > 0) {
                  holder.whenView.setVisibility(View.VISIBLE);
                  if(LockerSettings.alwaysFalse())
                     holder.whenView.setText(DateFormat.format("k:mm", notification.getWhen()));
                  else {
                     String whenStr = DateFormat.format("hh:mm a", notification.getWhen()) + "";
                     if (whenStr.startsWith("0"))
                        whenStr = whenStr.substring(1);
                     holder.whenView.setText(whenStr);
                  }
               } else
                  holder.whenView.setVisibility(View.GONE);

                  // getContent must not be null here, since indexOf is called on it directly.
                  String content = notification.getContent();
                  int fromMarkIndex = content.toString().indexOf(":");
                  if(fromMarkIndex > 0){
                  String from = content.substring(0,fromMarkIndex);
                  String value = content.substring(fromMarkIndex+1,content.length());
                  if(from.split("@ ").length > 1) {
                     if (from.split("@ ")[1].equals(notification.getTitle())) {
                        String newFrom = from.split("@ ")[0];
                        holder.contentView.setText(newFrom + ":" + value);
                     } else {
                        holder.contentView.setText(content);
                     }
                  } else if(from.trim().equals(notification.getTitle())){
                     holder.contentView.setText(value);
                  } else {
                     holder.contentView.setText(from + ":" + value);
                  }
               } else {
                  holder.contentView.setText(content);
               }
            }

            // SingleHeaderClickListener has an empty onClick, so this replaces any expand listener
            // left on a recycled row with one that does nothing.
            holder.headerView.setOnClickListener(new SingleHeaderClickListener(this));
         }

       } else {
         // A red packet is detected only by an exact title match; it gets its own icon and
         // background, replacing the defaults set above.
         if (isRedPacket(notification)) {
            holder.iconView.setImageResource(R.drawable.icon_red_message);
            // API 18 and above shows the content; older versions show the summary text instead.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
               holder.contentView.setText(notification.getContent());
            else
               holder.contentView.setText(notification.getSummaryText());
            holder.contentBox.setBackgroundResource(R.color.red_packet_screen_notification_bg);
         } else {
            holder.contentView.setText(notification.getContent());
         }
         // Made visible again, because a recycled multi-message row hid the content line.
         holder.contentView.setVisibility(View.VISIBLE);
         holder.appNameView.setText(notification.getTitle());
         holder.msgNumView.setVisibility(View.GONE);
         holder.foldIcon.setVisibility(View.GONE);
         if(notification.getWhen() > 0) {
            holder.whenView.setVisibility(View.VISIBLE);
            //24小时制
            if(LockerSettings.alwaysFalse())
               holder.whenView.setText(DateFormat.format("k:mm", notification.getWhen()));
            else {
               String whenStr = DateFormat.format("hh:mm a", notification.getWhen()) + "";
               if (whenStr.startsWith("0"))
                  whenStr = whenStr.substring(1);
               holder.whenView.setText(whenStr);
            }
         } else
            holder.whenView.setVisibility(View.GONE);
         holder.headerView.setOnClickListener(new DefaultHeaderClickListener(this));
      }
      // A recycled row may keep other alpha values on these views, so the front is reset to fully
      // opaque and both back tip texts to fully transparent.
      holder.frontView.setAlpha(1);
      holder.backTipsLeft.setAlpha(0);
      holder.backTipsRight.setAlpha(0);
      return convertView;
   }

   /**
    * Compares the title with a localized string resource; the title must be non-null.
    */
   private boolean isRedPacket(IScreenNotification notification){
      return notification.getTitle().equals(context.getString(R.string.red_packet_system_notification_title));
   }

   /**
    * Toggles one row's message container: GONE counts as folded and expands, any other visibility
    * collapses. It is an inner class so it can call the adapter's private expand and collapse.
    */
   class ExpandClickListener implements View.OnClickListener{

      private View view;
      private ImageView iconView;
      private IScreenNotification notification;

      public ExpandClickListener(View view, ImageView iconView, IScreenNotification notification){
         this.view = view;
         this.iconView = iconView;
         this.notification = notification;
      }

      @Override
      public void onClick(View v) {
         if(view.getVisibility() == View.GONE){
            expand(view,iconView,notification);
         } else {
            collapse(view,iconView,notification);
         }
      }
   }

   /**
    * Measures the container's full height first, then sets the height to 0 and makes it visible so
    * the 200 ms animation can grow it to targetHeight; the icon switches to the unfold image at
    * the start.
    */
   private void expand(final View v,ImageView iconView, final IScreenNotification notification) {
      MobclickAgent.onEvent(context, "WhatsAppMsgExpand");
      v.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      final int targetHeight = v.getMeasuredHeight();

      v.getLayoutParams().height = 0;
      v.setVisibility(View.VISIBLE);
      iconView.setImageResource(R.drawable.message_unfold);
      Animation a = new NotificationExpandAnimation(this,v,notification,targetHeight);
      a.setDuration(200);
      v.startAnimation(a);
   }

   private void collapse(final View v,ImageView iconView,final IScreenNotification notification) {
      MobclickAgent.onEvent(context, "WhatsAppMsgCollapse");
      // Starts from the last measured height; unlike expand, the icon is passed to the animation
      // instead of changed here.
      final int initialHeight = v.getMeasuredHeight();
      Animation a = new NotificationFoldAnimation(this,v,notification,iconView,initialHeight);
      a.setDuration(200);
      v.startAnimation(a);
   }

}
