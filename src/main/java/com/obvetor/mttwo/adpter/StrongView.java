/*
 * Holds the nine child views of one stronghero list row, looked up once by id in the constructor
 * so StrongHeroAdapter can restyle a recycled row through plain field access. It keeps no state
 * beyond these references, and a field is null if the inflated layout lacks that id.
 */
package com.obvetor.mttwo.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;

class StrongView {
    public ImageView   ivtopimg;
    public ImageView   iocRight;
    public TextView    tvName;
    public TextView    lefta_tv;
    public TextView    leftb_tv;
    public TextView    righta_tv;
    public TextView    rightb_tv;
    public LinearLayout layout;
    public View        view;

    public StrongView(View v) {
        ivtopimg = (ImageView) v.findViewById(R.id.stronghero_top_img);
        iocRight = (ImageView) v.findViewById(R.id.stronghero_ioc_right);
        tvName = (TextView) v.findViewById(R.id.stronghero_name);
        lefta_tv = (TextView) v.findViewById(R.id.stronghero_lefta_tv);
        leftb_tv = (TextView) v.findViewById(R.id.stronghero_leftb_tv);
        righta_tv = (TextView) v.findViewById(R.id.stronghero_righta_tv);
        rightb_tv = (TextView) v.findViewById(R.id.stronghero_rightb_tv);
        layout = (LinearLayout) v.findViewById(R.id.stronghero_item_bg);
        // Kept as a plain View because only its background resource is changed.
        view = v.findViewById(R.id.strong_xuxian);
    }

}
