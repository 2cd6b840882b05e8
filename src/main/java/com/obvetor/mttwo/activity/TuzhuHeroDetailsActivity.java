/*
 * Detail screen for one card with two tabs, hero details and item evolution. Each tab is a
 * platform fragment placed in the same container. The card id comes from the launching intent, and
 * each fragment gets it as its cardId argument when first created. Switching tabs resets both tab
 * backgrounds, hides every existing fragment, then shows or creates the chosen one and sets the
 * title, all in one transaction.
 */
package com.obvetor.mttwo.activity;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.fragments.TuzhuHeroDetailsFragment;
import com.obvetor.mttwo.fragments.TuzhuItemEvolutionFragment;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@SuppressLint("NewApi")
public class TuzhuHeroDetailsActivity extends MyBaseActivity{
	@ViewInject(R.id.tz_hero_details_rl_layout)
    RelativeLayout tz_hero_details_rl_layout; 
	@ViewInject(R.id.tz_item_evolution_rl_layout)
    private RelativeLayout tz_item_evolution_rl_layout; 
	@ViewInject(R.id.tv_top_layout_title)
	private TextView tv_top_layout_title;
	/**
	 * Platform fragment manager, matching the android.app fragment classes used here.
	 */
	private FragmentManager fragmentManager;
	private TuzhuHeroDetailsFragment heroDetailsFragment; 
	private TuzhuItemEvolutionFragment itemEmvolutionFragment; 
	private BaseData dao;
	private FromAnv anv;
	private int cardId;
	
	@OnClick(R.id.iv_top_layout_back)
    public void myback_Click(View v){
 	   finish();
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tz_hero_details_activity);
		ViewUtils.inject(this);
		// initData must run before the first tab is selected so the new fragment receives the card
		// id.
		initData();
		fragmentManager = getFragmentManager();   
		// A recreated activity gets its earlier fragments back from the fragment manager.
		heroDetailsFragment = (TuzhuHeroDetailsFragment) fragmentManager.findFragmentByTag("123");
		itemEmvolutionFragment = (TuzhuItemEvolutionFragment) fragmentManager.findFragmentByTag("321");
		// Taps on either tab go to onClick, which maps each tab to its index.
		tz_hero_details_rl_layout.setOnClickListener(this);
		tz_item_evolution_rl_layout.setOnClickListener(this);
		setTabSelection(0);
		
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.tz_hero_details_rl_layout:
            setTabSelection(0);
            break;
        case R.id.tz_item_evolution_rl_layout:
            setTabSelection(1);
            break;
        default:      
            break;    
		}	
	}
	
	/**
	 * Index 0 selects details and 1 selects evolution. Any other value only clears and hides,
	 * leaving the container empty.
	 */
	private void setTabSelection(int index) {    
        // 每次选中之前先清楚掉上次的选中状态    
        clearSelection();    
        // 开启一个Fragment事务    
        FragmentTransaction transaction = fragmentManager.beginTransaction();    
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况    
        hideFragments(transaction);    
        switch (index) {    
        case 0:      
            // 更改选中状态
            tz_hero_details_rl_layout.setBackgroundResource(R.drawable.hero_details_select);
            if (heroDetailsFragment == null) {   
               	// 如果fragment为空，则创建一个并添加到界面上
                heroDetailsFragment = new TuzhuHeroDetailsFragment();   
                Bundle bundle1=new Bundle();
                bundle1.putInt("cardId", cardId);
                heroDetailsFragment.setArguments(bundle1);
                // This tag lets onCreate find the fragment again after recreation instead of
                // adding a second copy.
                transaction.add(R.id.tz_activity_hero_details_middle,heroDetailsFragment,"123");
            } else {    
                // 如果Fragment不为空，则直接显示出来    
                transaction.show(heroDetailsFragment);   
            }
            tv_top_layout_title.setText("英雄详情");
            break;   
        case 1:
            // 更改选中状态
            tz_item_evolution_rl_layout.setBackgroundResource(R.drawable.hero_details_select);
            if (itemEmvolutionFragment == null) {    
                // 如果fragment为空，则创建一个并添加到界面上    
                itemEmvolutionFragment = new TuzhuItemEvolutionFragment();   
                Bundle bundle2=new Bundle();
                bundle2.putInt("cardId", cardId);
                itemEmvolutionFragment.setArguments(bundle2);
                // Tagged for the same reason as the details fragment.
                transaction.add(R.id.tz_activity_hero_details_middle,itemEmvolutionFragment,"321");
            } else {    
                // 如果Fragment不为空，则直接显示出来    
                transaction.show(itemEmvolutionFragment);   
            }
            tv_top_layout_title.setText("装备进化");
            break;    
        default:      
            break;    
        }    
        transaction.commit();    
    }
	/**
	 * Hides rather than removes, so each fragment keeps its state between tab switches.
	 */
	private void hideFragments(FragmentTransaction transaction) {   
        if (heroDetailsFragment != null) {    
            transaction.hide(heroDetailsFragment);   
        }   
        if (itemEmvolutionFragment != null) {   
        	transaction.hide(itemEmvolutionFragment);   
        }  
    } 
	private void clearSelection() {  
        // Both tabs go back to the same unselected colour before the chosen one gets the selected
        // drawable.
        tz_hero_details_rl_layout.setBackgroundColor(Color.parseColor("#907A0B03"));
        tz_item_evolution_rl_layout.setBackgroundColor(Color.parseColor("#907A0B03"));
    }        
	
	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		int card_Id =getIntent().getExtras().getInt("cardId");
		// Only positive ids are kept. Otherwise cardId stays 0, and the fragments receive 0.
		if(card_Id>0){
			cardId = card_Id;	
		}
	}
}
