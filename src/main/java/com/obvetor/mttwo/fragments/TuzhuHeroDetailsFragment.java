/*
 * Shows one card's details: icon, title, description lines, a row of star icons, where the card
 * can be obtained, and its skills. initData runs first and loads everything from the BaseData
 * singleton. It uses a cardId read from the arguments of the fragment tagged "123", not from this
 * fragment's own arguments. onCreateView then binds the loaded values to the views injected by
 * ViewUtils, labelling provenance entries with chapter names from the FromAnv lookup map.
 */
package com.obvetor.mttwo.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.obvetor.mttwo.R;
import com.obvetor.mttwo.activity.TuZhuMainActivity;
import com.obvetor.mttwo.adpter.CardsProvenanceAdaper;
import com.obvetor.mttwo.adpter.DecriptionAdapter;
import com.obvetor.mttwo.adpter.SkillAdapet;
import com.obvetor.mttwo.bean.CardsModel;
import com.obvetor.mttwo.bean.Pass;
import com.obvetor.mttwo.bean.Skill;
import com.obvetor.mttwo.database.BaseData;
import com.obvetor.mttwo.nav.bean.FromAnv;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class TuzhuHeroDetailsFragment extends Fragment {
	@ViewInject(R.id.hero_details_icon)
	ImageView hero_icon;
	@ViewInject(R.id.hero_details_name)
	TextView hero_details_name;
	@ViewInject(R.id.lv_decription_list)
	ListView decription;
	private DisplayImageOptions options;
	public ImageLoader imageLoader = ImageLoader.getInstance();
	@ViewInject(R.id.star_gridview)
	GridView star_gridview;
	private List<String> ChapterAndFbName;
	private BaseData data;
	private int cardId;
	private CardsModel cards;
	private List<Pass> CardProvenanceList;
	public FromAnv anv;
	private String[] description_list;
	@ViewInject(R.id.tz_cards_provenance_item)
	GridView tz_cards_provenance_item;
	private List<Skill> skill_list;
	@ViewInject(R.id.lv_kill_list)
	ListView lv_kill_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viem = inflater.inflate(R.layout.tz_hero_details_fragment,
				container, false);
		// Injection has to happen before the adapters below are set, or the annotated view fields
		// are still null.
		ViewUtils.inject(this, viem);
		initData();
		options = new DisplayImageOptions.Builder().cacheOnDisk(true)
				.considerExifParams(true).build();
		// cards comes from queryCardBycardId in initData. If that returns null for the id, these
		// calls throw NullPointerException.
		imageLoader.displayImage(cards.getIcon(), hero_icon, options);
		hero_details_name.setText(cards.getTitle());
		decription.setAdapter(new DecriptionAdapter(getActivity(),
				description_list));
		// Adds one star per point of the card's minimum star count. With getMinStar() of 3, the
		// grid gets three maps each holding starIcon = tz_hero_star, which SimpleAdapter sets as
		// the image resource of star_icon. A count of 0 leaves the grid empty.
		int count = cards.getMinStar();
		// imageIDs 为图片ID数组
		int[] imageIDs = new int[count];
		for (int i = 0; i < imageIDs.length; i++) {
			imageIDs[i] = R.drawable.tz_hero_star;
		}
		ArrayList<HashMap<String, Object>> listImageItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < imageIDs.length; i++) {
			HashMap<String, Object> map1 = new HashMap<String, Object>();
			map1.put("starIcon", imageIDs[i]);
			listImageItem.add(map1);
		}
		SimpleAdapter starAdapter = new SimpleAdapter(getActivity(),
				listImageItem, R.layout.tz_hero_gridview_item_star,
				new String[] { "starIcon" },
				new int[] { R.id.star_icon });
		star_gridview.setAdapter(starAdapter);
		tz_cards_provenance_item.setAdapter(new CardsProvenanceAdaper(
				getActivity(), ChapterAndFbName));
		lv_kill_list.setAdapter(new SkillAdapet(getActivity(), skill_list));
		return viem;
	}

	private void initData() {
		if (data == null) {
			data = BaseData.getInstance();
			data.init(getActivity());
		}

		// A FromAnv set on the public field by the caller wins over the activity's static one.
		if (anv == null) {
			anv = TuZhuMainActivity.anv;

		}
		// The fragment tagged "123" and its arguments must exist. Without a cardId argument the
		// field keeps its previous value, which is 0 on first use.
		if (getFragmentManager().findFragmentByTag("123").getArguments()
				.getSerializable("cardId") != null) {
			cardId = (Integer) getFragmentManager().findFragmentByTag("123")
					.getArguments().get("cardId");
		}
		cards = data.queryCardBycardId(cardId);
		CardProvenanceList = data.queryCardProvenanceListByCardId(cardId);
		Map<String, String> instance = anv.getInstance();
		ChapterAndFbName = new ArrayList<String>();
		if (CardProvenanceList != null && CardProvenanceList.size() > 0) {
			for (int i = 0; i < CardProvenanceList.size(); i++) {
				CardProvenanceList.get(i).getInstanceid();
				// With no chapter map, no provenance labels are made at all.
				if (instance != null) {
					// Example: instance id 12, map entry "12" to "Chapter 3", and name "Stage 5"
					// give 【Chapter 3:Stage 5】. An id missing from the map shows as null.
					String tempStr = "【"
							+ instance.get(CardProvenanceList.get(i)
									.getInstanceid() + "") + ":"
							+ CardProvenanceList.get(i).getName() + "】";
					ChapterAndFbName.add(tempStr);
				}

			}
		}
		String str = cards.getDescription();

		boolean isavhe = false;
		// Gives each line of a multi-line description its own list row, so "a", newline, "b"
		// becomes two rows. Text without a newline becomes a single row, and split drops trailing
		// empty lines.
		if (str.indexOf("\n") != -1) {
			isavhe = true;
			description_list = str.split("\n");

		}
		if (!isavhe) {
			description_list = new String[] { str };
		}
		if (skill_list == null) {
			skill_list = new ArrayList<Skill>();
		}
		skill_list = data.querySkillListBycardId(cardId);
	}

}
