/*
 * Shows a searchable, letter-indexed list of cities read from the cached fund config and posts the
 * tapped city on the event bus. onCreateView runs initFund first, which parses the config and
 * converts each entry through filledData into a FundInfo copy carrying a sort letter. It then runs
 * initViews, which sorts that list with PinyinComparator, hands it to SortAdapter, and wires up
 * the side bar, the item click and the search box. Every text change in the search box reruns
 * filterData, which replaces the adapter's list.
 */
package com.ralvetec.client.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvetec.client.R;
import com.ralvetec.client.commom.SortAdapter;
import com.ralvetec.client.model.FundConfigsResponse;
import com.ralvetec.client.model.FundInfo;
import com.ralvetec.client.restapi.LoadFundConfigApi;
import com.ralvetec.client.utils.CharacterParser;
import com.ralvetec.client.utils.ClearEditText;
import com.ralvetec.client.utils.PinyinComparator;
import com.ralvetec.client.utils.SharedPreferMgr;
import com.ralvetec.client.utils.SideBarUtil;
import com.proguard.annotation.NotProguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@NotProguard
public class SelectCitiesFragment extends Fragment {
    private View view;
    private ClearEditText mClearEditText;

    public static final String TAG = "SelectCitiesFragment";

    // 汉字转换成拼音的类
    private CharacterParser characterParser;
    /**
     * Never null once initFund has run: it starts as an empty list and is replaced only by the
     * result of filledData.
     */
    private List<FundInfo> cityList;

    // 根据拼音来排列ListView里面的数据类
    private PinyinComparator pinyinComparator;

    private SideBarUtil sideBar;
    private TextView dialog;
    private SortAdapter adapter;
    private ListView sortListView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.moxie_client_select_city_list, container, false);

        // Order matters, because initViews sorts cityList and builds the adapter from it, so
        // initFund must fill the list first.
        initFund();
        initViews();

        return view;
    }

    // 初始化城市列表
    private void initFund() {
        characterParser = CharacterParser.getInstance();


        cityList = new ArrayList<FundInfo>();

        SharedPreferMgr.init(getActivity());
        String fundConfig = SharedPreferMgr.getString("moxie_sdk_all_fund_config");

        // With no cached config the list stays empty and the screen shows no cities.
        if (!TextUtils.isEmpty(fundConfig)) {
            try {
                FundConfigsResponse response = LoadFundConfigApi.parse(fundConfig);
                if (response != null) {
                    ArrayList<FundInfo> list = response.cities;
                    // If response.cities is null, filledData catches the failure and returns an empty
                    // list.
                    cityList = filledData(list);
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }

    private void initViews() {

        // 根据拼音排序的比较器
        pinyinComparator = new PinyinComparator();

        sideBar = (SideBarUtil) view.findViewById(R.id.sidrbar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setOverlay(dialog);

        sideBar.setOnTouchingLetterChangedListener(new SideBarUtil.OnTouchingLetterChangedListener() {

            // adapter is assigned later in initViews, but this callback only fires on a touch,
            // which comes after that assignment.
            @Override
            public final void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // A result of -1 means no city is filed under the touched letter, so the list does
                // not scroll.
                if (position != -1) {
                    sortListView.setSelection(position);
                }

            }
        });

        sortListView = (ListView) view.findViewById(R.id.country_lvcountry);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                FundInfo city = (FundInfo) adapter.getItem(position);
                // Cities whose status is 1 are listed but a tap on them posts nothing.
                if (city.getStatus() != 1)
                    EventBus.getDefault().post(city);
            }
        });

        // Sorts cityList in place, and filterData later reuses this same list when the search box
        // is empty.
        Collections.sort(cityList, pinyinComparator);
        adapter = new SortAdapter(getActivity(), cityList);
        sortListView.setAdapter(adapter);

        mClearEditText = (ClearEditText) view
                .findViewById(R.id.filter_edit);

        // 根据输入框输入值的改变来过滤搜索
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 为ListView填充数据
     */
    private List<FundInfo> filledData(List<FundInfo> date) {
        List<FundInfo> mSortList = new ArrayList<FundInfo>();

        try {
            for (int i = 0; i < date.size(); i++) {
                // Only status, name and area are copied, so the FundInfo posted on tap carries
                // those fields plus the sort letter; other fields of the parsed entry are not
                // carried over.
                FundInfo sortModel = new FundInfo();

                sortModel.setStatus(date.get(i).getStatus());
                sortModel.setName(date.get(i).getName());
                sortModel.setArea(date.get(i).getArea());
                // 汉字转换成拼音
                String pinyin = characterParser.toPinyin(date.get(i).getName());
                // An empty pinyin string makes substring throw, and the catch then ends the loop
                // and returns the cities converted so far.
                String sortString = pinyin.substring(0, 1).toUpperCase();

                // 多音字城市的首字母修正
                if (date.get(i).getName().contains("重庆")) {
                    sortString = "C";
                } else if (date.get(i).getName().contains("衢州")) {
                    sortString = "Q";
                }
                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    sortModel.setSortLetter(sortString.toUpperCase());
                } else {
                    sortModel.setSortLetter("#");
                }

                mSortList.add(sortModel);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<FundInfo> filterDateList = new ArrayList<FundInfo>();

        // An empty query hands the full cityList itself back to the adapter, not a copy of it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = cityList;
        } else {
            // The uppercased query keeps a city when it appears anywhere in the name or is a
            // prefix of the uppercased pinyin; for example, typing "ab" keeps a city whose
            // uppercased pinyin starts with "AB".
            filterStr = filterStr.toUpperCase();
            filterDateList.clear();
            for (FundInfo sortModel : cityList) {
                String name = sortModel.getName();
                String simpleName = characterParser.toPinyin(name).toUpperCase();
                if (name.indexOf(filterStr.toString()) != -1
                        || simpleName.startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateList(filterDateList);
    }
}
