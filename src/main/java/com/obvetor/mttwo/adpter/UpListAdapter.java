/*
 * Shows guild share posts. Each row fills text fields from a UnionFb.list entry, loads its
 * screenshot through the shared ImageLoader and places a nested grid of that post's cards. Tapping
 * a screenshot opens ShowWebImageActivity with the screenshot URL under the "image" extra. Rows
 * are recycled through an Up_view holder stored in the row's tag.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.bean.UnionFb;
import com.obvetor.mttwo.iamgview.ShowWebImageActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Lists shared guild posts. Each row's hero grid shows that post's own cards.
 */
public class UpListAdapter extends BaseAdapter {

    /**
     * May be null; getCount then reports zero rows.
     */
    private List<UnionFb.list>  list;
    private List<UnionFb.cards> cardsList;
    private Context           context;
    private DisplayImageOptions options;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public UpListAdapter(List<UnionFb.list> list, List<UnionFb.cards> cardsList, Context context) {
        this.list = list;
        this.cardsList = cardsList;
        this.context = context;
        // Disk caching keeps screenshots between loads, and considerExifParams makes the loader
        // honor EXIF orientation.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build();

    }

    @Override
    public int getCount() {

        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Up_view upview = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.union_fb_list_item, null);
            upview = new Up_view(convertView);
            convertView.setTag(upview);
        } else {
            upview = (Up_view) convertView.getTag();
        }
        upview.sharetitle.setText(list.get(position).getSharetitle());

        // The comment text gets a fixed label and a tab in front of it.
        upview.comment.setText("点评：\t" + list.get(position).getComment());
        upview.username.setText(list.get(position).getGame_user());
        upview.union.setText(list.get(position).getGame_guild());
        upview.area.setText(list.get(position).getGame_server());
        // Loads asynchronously; the same URL is read again just below for the click handler.
        imageLoader.displayImage(list.get(position).getScreenshot(), upview.screenshot, options);
        // The URL is copied into a final local so the anonymous listener captures this bind's
        // value; a recycled row gets a fresh listener carrying its new URL.
        final String url = list.get(position).getScreenshot();
        upview.screenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("image", url);
                intent.setClass(context, ShowWebImageActivity.class);
                context.startActivity(intent);
            }
        });
        // A new grid adapter is built on every bind, over the row's own cards.
        upview.gv_hero_list.setAdapter(new UpListItemHeroAdapter(list.get(position).getCards(), context));
        return convertView;
    }

    /**
     * Caches the row's child views so a recycled row is rebound without repeating findViewById;
     * area shows the server name and union the guild name.
     */
    class Up_view {
        public GridView  gv_hero_list;
        public TextView  comment;
        public TextView  username;
        public TextView  area;             // 区
        public TextView  union;            // 公会
        public ImageView screenshot;
        public TextView  sharetitle;

        public Up_view(View v) {
            gv_hero_list = (GridView) v.findViewById(R.id.gv_hero_list);
            comment = (TextView) v.findViewById(R.id.tv_comment);
            username = (TextView) v.findViewById(R.id.tv_union_fb_username);
            area = (TextView) v.findViewById(R.id.tv_area);
            union = (TextView) v.findViewById(R.id.tv_union);
            screenshot = (ImageView) v.findViewById(R.id.iv_screenshot_image);
            sharetitle = (TextView) v.findViewById(R.id.tv_sharetitle);

        }

    }
}
