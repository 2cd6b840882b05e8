/*
 * Shows the recommended heroes in a ListView through StrongHeroAdapter. initData takes the model
 * list from StrongHero_Dao_Instance and attaches to each model the card record found by its card
 * id through BaseData, which is set up with this context first. When that source returns null the
 * list stays empty.
 */
package com.obvetor.mttwo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.adpter.StrongHeroAdapter;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.instance.StrongHero_Dao_Instance;
import com.obvetor.mttwo.nav.bean.StrongHero_model;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/*****************************************
 * 图鉴---推荐英雄界面。
 * 
 *****************************************/

public class TuzhuStrongHeroActivity extends MyBaseActivity{
    
    @ViewInject(R.id.stronghero_list)                // 显示推荐英雄列表
    private ListView ShlistView;
    
    private List<StrongHero_model> stongList=null;
    
    private BaseData dao;

    @OnClick(R.id.myback)
    public void myback_Click(View view){
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tz_stronghero_list);
        ViewUtils.inject(this);
        initData();
        // The adapter is set only when initData built a list, so a null source leaves the ListView
        // empty.
        if(stongList!=null)
          ShlistView.setAdapter(new StrongHeroAdapter(this,stongList)); // 设置ListView适配器显示
    }

    @Override
    public void onClick(View arg0) {
        
        
    }

    @Override
    public void initView() {
        
    }

    @Override
    public void initData() {
        dao=BaseData.getInstance();
        dao.init(TuzhuStrongHeroActivity.this);
        List<StrongHero_model> strongParsing=StrongHero_Dao_Instance.getInstance(this); // 推荐英雄解析类
        // Copies into a new list only when the source returned one, so stongList stays null
        // otherwise.
        if(strongParsing!=null){
            stongList=new ArrayList<StrongHero_model>();
          for (StrongHero_model strongHero_model : strongParsing) {
              // Each model gets its card record, looked up by its card id, before it is added to
              // the list.
              strongHero_model.setCardsModel(dao.findByCardsId(Integer.valueOf(strongHero_model.getCard_id())));
              stongList.add(strongHero_model);
              Log.i("huang", strongHero_model.toString());
        }
        }
    }

}
