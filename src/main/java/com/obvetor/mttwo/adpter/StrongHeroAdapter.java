/*
 * Binds StrongHero_model items to list rows. Each row is styled with one of four color themes
 * chosen by its position, then filled with the hero's title, two remote images and four point
 * texts. getView reuses a recycled row when one is offered and reads its StrongView holder from
 * the view tag; otherwise it inflates tz_stronghero_list_item and attaches a new holder. Images
 * load through the shared ImageLoader singleton, which must be initialized before the first bind.
 * The backing list is kept as the passed reference, not a copy, so edits to it appear once the
 * list rebinds.
 */
package com.obvetor.mttwo.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.nav.bean.StrongHero_model;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 强力伙伴·adapter
 * 
 */
public class StrongHeroAdapter extends BaseAdapter {

    private Context                           context;
    /**
     * Backing rows; getCount, getItem and getView all index into this list, so it must be
     * non-null.
     */
    private List<StrongHero_model>            soures;
    private DisplayImageOptions               options;
    private DisplayImageOptions               options1;

    public ImageLoader imageLoader = ImageLoader.getInstance();

    public StrongHeroAdapter(Context context, List<StrongHero_model> soure) {
        this.context = context;
        soures = soure;
        // Both option sets are built the same way, with disk caching and EXIF orientation
        // handling; options goes to the right icon and options1 to the top image.
        options = new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build();
        options1 = new DisplayImageOptions.Builder().cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    public int getCount() {
        return soures.size();
    }

    @Override
    public Object getItem(int position) {
        return soures.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the id, so ids shift whenever rows are inserted or removed.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrongView sh;
        // A null convertView means no recycled row is available; the holder created here is stored
        // as the tag so later binds skip the findViewById lookups.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.tz_stronghero_list_item, null);
            sh = new StrongView(convertView);
            convertView.setTag(sh);
        } else {
            sh = (StrongView) convertView.getTag();
        }
        BitmapDrawable drawable = null;
        Drawable drawabletv = null;
        // Gray is only a fallback: every non-negative position lands in one of the four cases,
        // which overwrites it.
        int colorId = Color.GRAY;
        Bitmap bitmap;
        // the row style cycles through four color themes
        switch (position % 4) {
        // Example: position 5 gives 5 % 4 = 1 and takes case 1, the bg3/t3/k3/line3 set; position
        // 3 takes case 3, the bg1/t1/k1/line1 set, so resource suffixes do not match case numbers.
        case 0:
            colorId = 0xffb0402b;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zqyx_bg2);
            drawable = new BitmapDrawable(bitmap);
            drawabletv = context.getResources().getDrawable(R.drawable.zqyx_t2);
            // setCompoundDrawables draws a drawable only within its own bounds, so the bounds are
            // set to its minimum size; with empty bounds the label icon would not appear.
            drawabletv.setBounds(0, 0, drawabletv.getMinimumWidth(), drawabletv.getMinimumHeight());
            sh.ivtopimg.setBackgroundResource(R.drawable.zqyx_k2);
            sh.view.setBackgroundResource(R.drawable.tz_stronghero_list_item_line2);
            break;
        case 1:
            colorId = 0xffb5ff88;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zqyx_bg3);
            drawable = new BitmapDrawable(bitmap);

            drawabletv = context.getResources().getDrawable(R.drawable.zqyx_t3);
            drawabletv.setBounds(0, 0, drawabletv.getMinimumWidth(), drawabletv.getMinimumHeight());
            sh.ivtopimg.setBackgroundResource(R.drawable.zqyx_k3);
            sh.view.setBackgroundResource(R.drawable.tz_stronghero_list_item_line3);
            break;
        case 2:
            colorId = 0xffffa904;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zqyx_bg4);
            drawable = new BitmapDrawable(bitmap);
            drawabletv = context.getResources().getDrawable(R.drawable.zqyx_t4);
            drawabletv.setBounds(0, 0, drawabletv.getMinimumWidth(), drawabletv.getMinimumHeight());
            sh.ivtopimg.setBackgroundResource(R.drawable.zqyx_k4);
            sh.view.setBackgroundResource(R.drawable.tz_stronghero_list_item_line4);
            break;
        case 3:
            colorId = 0xff55b0bb;
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.zqyx_bg1);
            drawable = new BitmapDrawable(bitmap);
            drawabletv = context.getResources().getDrawable(R.drawable.zqyx_t1);
            drawabletv.setBounds(0, 0, drawabletv.getMinimumWidth(), drawabletv.getMinimumHeight());
            sh.ivtopimg.setBackgroundResource(R.drawable.zqyx_k1);
            sh.view.setBackgroundResource(R.drawable.tz_stronghero_list_item_line1);
            break;
        }
        // Tiling repeats the decoded bitmap across the whole row instead of stretching it, and
        // dithering smooths color banding.
        drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        drawable.setDither(true);
        sh.layout.setBackgroundDrawable(drawable);
        sh.tvName.setTextColor(colorId);
        sh.tvName.setText(soures.get(position).getTitle());
        // One drawable instance is shared by three labels; rightb_tv gets no icon and, below, a
        // fixed gray text color instead of the theme color.
        sh.lefta_tv.setCompoundDrawables(drawabletv, null, null, null);
        sh.leftb_tv.setCompoundDrawables(drawabletv, null, null, null);
        sh.righta_tv.setCompoundDrawables(drawabletv, null, null, null);

        sh.rightb_tv.setTextColor(Color.GRAY);
        sh.righta_tv.setTextColor(colorId);
        sh.leftb_tv.setTextColor(colorId);
        sh.lefta_tv.setTextColor(colorId);
        // The sicon URL fills the right icon, and the card model's icon is drawn over the top
        // image's themed background; getCardsModel must not return null.
        ImageLoader.getInstance().displayImage((soures.get(position).getSicon()), sh.iocRight, options);
        ImageLoader.getInstance().displayImage(soures.get(position).getCardsModel().getIcon(), sh.ivtopimg, options1);
        // Exactly the first four points are shown, in the order left-a, right-a, left-b, right-b;
        // a list with fewer than four throws IndexOutOfBoundsException.
        List<StrongHero_model.Points> points = soures.get(position).getPoints();
        sh.lefta_tv.setText(points.get(0).getString());
        sh.righta_tv.setText(points.get(1).getString());
        sh.leftb_tv.setText(points.get(2).getString());
        sh.rightb_tv.setText(points.get(3).getString());
        return convertView;
    }

}
