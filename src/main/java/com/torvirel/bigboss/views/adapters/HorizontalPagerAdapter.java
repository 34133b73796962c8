/*
 * Backs a ViewPager of notification attachments, inflating a row_notification_slider page for each
 * Attachment and filling it in setupItem. The attachment type picks the picture: images and videos
 * load a thumbnail asynchronously, while document and link types only show a type icon. A tap on a
 * page goes to PagerItemClickListener with the page position. getItemPosition makes every page be
 * rebuilt whenever the data set changes.
 */
package com.torvirel.bigboss.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.torvirel.bigboss.R;
import com.torvirel.bigboss.models.Attachment;
import com.torvirel.bigboss.views.activities.NotificationActivity;

import java.util.ArrayList;

import pax.bat.common.helper.UIHelper;

public class HorizontalPagerAdapter extends PagerAdapter{

    private PagerItemClickListener mPagerItemClickListener;
    private LayoutInflater mLayoutInflater;
    private ArrayList<Attachment> mAttachments;
    Context mcontext;


    public HorizontalPagerAdapter (Context context, ArrayList<Attachment> attachments) {
        mLayoutInflater = LayoutInflater.from(context);
        mAttachments = attachments;
        mcontext = context;
    }

    public interface PagerItemClickListener{
        void onPagerItemClicked(int position);
    }

    /**
     * Must be set before any page can be tapped, because the page click handler calls it directly.
     */
    public void setPagerClickListener(PagerItemClickListener pagerItemClickListener) {
        mPagerItemClickListener = pagerItemClickListener;
    }

    @Override
    public int getCount() {
        return mAttachments.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container,final int position) {
        View view = mLayoutInflater.inflate(R.layout.row_notification_slider, container, false);

        setupItem(view, mAttachments.get(position));

        container.addView(view);

        // The captured position is the one the page was created for. Pages are rebuilt on every
        // data change (see getItemPosition), so it stays current.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPagerItemClickListener.onPagerItemClicked(position);
            }
        });

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private void setupItem(View view, Attachment record){

        ImageView ivItemLogo = (ImageView) view.findViewById(R.id.iv_item_logo);
        ImageView ivType = (ImageView) view.findViewById(R.id.iv_type);
        TextView tvItemTitle = (TextView) view.findViewById(R.id.tv_item_title);
        TextView tvItemDesc = (TextView) view.findViewById(R.id.tv_item_desc);

        tvItemTitle.setText(record.getTitle());
        tvItemDesc.setText(record.getShortDescription());
        // The icon starts visible and is hidden only for images. Types with no matching case keep
        // whatever icon the layout defines.
        ivType.setVisibility(View.VISIBLE);

        // 1: image, 2: YouTube video, 3-7: document types with a type icon
        switch (record.getAttachmentType()){
            case NotificationActivity.IMG:
            {   ivType.setVisibility(View.GONE);
                new UIHelper().loadImageAsync(mcontext, record.getAttachmentUrl(), ivItemLogo, R.drawable.logo_mahindra, R.drawable.logo_mahindra);
                break;
            }
            case NotificationActivity.VID:
            {
                ivType.setImageResource(R.drawable.ic_play_button);
                // The attachment URL field is inserted into a YouTube thumbnail address, and the
                // play icon marks the page as a video.
                new UIHelper().loadImageAsync(mcontext, "https://img.youtube.com/vi/" + record.getAttachmentUrl() + "/" + 0 + ".jpg", ivItemLogo, R.drawable.logo_mahindra, R.drawable.logo_mahindra);
                break;
            }
            // Document and link types set only the icon. ivItemLogo is not loaded and keeps what
            // the layout gives it.
            case NotificationActivity.PDF:
                ivType.setImageResource(R.drawable.ic_pdf);
                break;
            case NotificationActivity.DOC:
                ivType.setImageResource(R.drawable.ic_doc);
                break;
            case NotificationActivity.XLS:
                ivType.setImageResource(R.drawable.ic_xls);
                break;
            case NotificationActivity.PPT:
                ivType.setImageResource(R.drawable.ic_ppt);
                break;
            case NotificationActivity.URL:
                ivType.setImageResource(R.drawable.ic_html);
                break;
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every existing page is stale. notifyDataSetChanged
        // then destroys and re-creates all pages instead of keeping old content.
        return POSITION_NONE;
    }
}
