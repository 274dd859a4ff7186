/*
 * Shows system messages in a ListView, one row per data bean, and passes row taps back to the
 * owning activity. getView reuses rows through a ViewHolder stored in the view's tag. It turns the
 * creation time into a relative label, fills in the title, content and icon, and attaches a click
 * listener that calls toMessageDetails with the row position. The constructor keeps the list
 * reference as given, and count and items are read from it on each call.
 */
package com.valtetor.slzd.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.valtetor.slzd.R;
import com.valtetor.slzd.bean.SystemMessageList;
import com.valtetor.slzd.mvp.Message.SystemMessageActivity;
import com.valtetor.slzd.utils.UiUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SystemMessageAdapter extends BaseAdapter{


 /**
  * This is the activity that receives toMessageDetails calls when a row's card is tapped.
  */
 private SystemMessageActivity mActivit;

 public SystemMessageAdapter(List<SystemMessageList.DataBean> data, SystemMessageActivity activity) {
  mActivit = activity;
        mData = data;
}

 private List<SystemMessageList.DataBean>   mData;

 @Override
 public int getCount() {
  return mData.size();
 }

 @Override
 public SystemMessageList.DataBean getItem(int position) {
  return mData.get(position);
 }

 @Override
 public long getItemId(int position) {
  return position;
 }

 @Override
 public View getView(final int position, View convertView, ViewGroup parent) {
  ViewHolder holder;
  if (convertView == null) {
   // The row is inflated with no parent and then tagged with its holder. A recycled convertView
   // skips this step and reads the holder back from the tag.
   convertView = LinearLayout.inflate(UiUtil.getContext(), R.layout.item_system_message, null);
   holder = new ViewHolder(convertView);
   convertView.setTag(holder);
  } else {
   holder = (ViewHolder) convertView.getTag();
  }

  //得到数据集合的数据
  SystemMessageList.DataBean dataBean = getItem(position);
  //处理时间
  String timeString = dataBean.getCreated_at();
  // The creation time must match this pattern. If it does not, parse throws, the exception is only
  // printed, and the time view keeps whatever text it already had.
  SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  try {
   Date date = simpleDateFormat.parse(timeString);
   long before = date.getTime();
   long now = System.currentTimeMillis();
   long dTime = now - before;
   // A timestamp in the future gives a negative difference, which also lands in this branch and
   // shows 刚刚.
   if (dTime < 60 * 1000) {
    holder.mItemSystemMessageTime.setText("刚刚");
   } else if (dTime >= 1 * 60 * 1000 && dTime < 60 * 60 * 1000) {
    // The minutes come from integer division, so 150000 ms shows as 2分钟前.
    holder.mItemSystemMessageTime.setText(dTime / (60 * 1000) + "分钟前");
   } else if (dTime > 1 * 60 * 60 && dTime < 24 * 60 * 60 * 1000) {
    // The hours come from integer division, so a 7200000 ms gap shows as 2小时前.
    holder.mItemSystemMessageTime.setText(dTime / (60 * 60 * 1000) + "小时前");
   } else {
    // Gaps of a day or more show the month and day of the creation time instead of a relative
    // label.
    SimpleDateFormat compareFormat = new SimpleDateFormat("MM月 dd日");
    String time = compareFormat.format(new Date(before));
    holder.mItemSystemMessageTime.setText(time);
   }
  } catch (ParseException e) {
   e.printStackTrace();
  }

  //加载内容
  holder.mItemSystemMessageTvTitle.setText(dataBean.getMsgTitle());
  holder.mItemSystemMessageTvContent.setText(dataBean.getMsgContent());
  holder.mItemSystemMessageSdvIcon.setImageURI(dataBean.getMsgPic_path());

  //设置监听
  holder.mItemMessageCvContent.setOnClickListener(new View.OnClickListener() {
   @Override
   public void onClick(View v) {
    mActivit.toMessageDetails(position);
   }
  });

  return convertView;
 }

 /**
  * The ButterKnife binder fills these fields from the row view when the holder is constructed.
  */
 static class ViewHolder {
  @Bind(R.id.item_system_message_time)
  TextView mItemSystemMessageTime;
  @Bind(R.id.item_system_message_sdv_icon)
  SimpleDraweeView mItemSystemMessageSdvIcon;
  @Bind(R.id.item_system_message_tv_title)
  TextView mItemSystemMessageTvTitle;
  @Bind(R.id.item_system_message_tv_content)
  TextView mItemSystemMessageTvContent;
  @Bind(R.id.activity_system_message)
  LinearLayout mActivitySystemMessage;
  @Bind(R.id.item_message_cv_content)
  CardView mItemMessageCvContent;

  ViewHolder(View view) {
   ButterKnife.bind(this, view);
  }
 }
    }
