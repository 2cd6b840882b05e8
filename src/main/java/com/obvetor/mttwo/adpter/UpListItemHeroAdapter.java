/*
 * Fills the hero grid inside one shared-post row with card icons. Tapping an icon opens
 * TuzhuHeroDetailsActivity and passes that card's card_id as the int extra "cardId" in a Bundle.
 * UpListAdapter builds a new instance over each post's cards on every row bind, so the grid's data
 * is replaced whenever the outer row is rebound. Cells are recycled through a Hero_View holder
 * kept in the view tag.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuzhuHeroDetailsActivity;
import com.obvetor.mttwo.bean.UnionFb;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class UpListItemHeroAdapter extends BaseAdapter {

    /**
     * Cards of a single post; may be null, in which case the grid has no cells.
     */
    private List<UnionFb.cards> list;
    private Context           context;
    private DisplayImageOptions options;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public UpListItemHeroAdapter(List<UnionFb.cards> list, Context context) {
        this.list = list;
        this.context = context;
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
        Hero_View hero_view = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gv_hero_list_item_icon, null);
            hero_view = new Hero_View(convertView);
            convertView.setTag(hero_view);
        } else {
            hero_view = (Hero_View) convertView.getTag();
        }
        // The icon URL comes from the card model and is loaded asynchronously with disk caching.
        imageLoader.displayImage(list.get(position).getIcon(), hero_view.iv_hero_icon, options);
           // The listener is reset on each bind, so a recycled cell follows its current position.
        hero_view.iv_hero_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // position is final and captured, so the click reads the card at the position of
               // the bind that set this listener.
               Intent intent = new Intent(context, TuzhuHeroDetailsActivity.class);
     	       Bundle bundle = new Bundle();
     	       bundle.putInt("cardId", list.get(position).getCard_id());
     	       intent.putExtras(bundle);
     	       context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds only the icon view, the single child this cell updates.
     */
    class Hero_View {
        private ImageView iv_hero_icon;

        public Hero_View(View v) {
            iv_hero_icon = (ImageView) v.findViewById(R.id.iv_hero_icon);
        }
    }
}
