/*
 * Builds a grid of bank tiles when the view is created and turns each tap into an event-bus post.
 * onCreateView shows an optional themed header, creates one list that the adapter shares, and then
 * calls initData. initData parses the cached config, adds a BankIcon for each entry and refreshes
 * the adapter. BankIcon parses a JSON array of login options into BankInfoLogin objects and
 * decides whether a tap opens a chooser dialog. getView binds each tile through a ViewHolder and
 * attaches a click listener that captures that tile's BankIcon.
 */
package com.ralvetec.client.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvetec.client.R;
import com.ralvetec.client.commom.GlobalConstants;
import com.ralvetec.client.commom.GlobalParams;
import com.ralvetec.client.model.BankConfigsResponse;
import com.ralvetec.client.model.BankInfo;
import com.ralvetec.client.model.BankInfoLogin;
import com.ralvetec.client.restapi.LoadBankConfigApi;
import com.ralvetec.client.restapi.LoadSiteConfigApi;
import com.ralvetec.client.tasks.model.SiteConfigItem;
import com.ralvetec.client.tasks.model.SiteConfigsResponse;
import com.ralvetec.client.utils.SharedPreferMgr;
import com.ralvetec.client.widget.imagecache.SmartImageView;
import com.proguard.annotation.NotProguard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Grid of banks built only from the cached config, with no network call. Which cache is read
 * depends on GlobalConstants.onlineBank. Tapping a bank posts either a login entry or a web-view event on
 * the event bus.
 */
@NotProguard
public class SelectBankIconFragment extends Fragment {
    GridView listTypes; // 银行列表
    MyBaseApdater adapter; // 银行adapter
    /**
     * Backing list shared by reference with the adapter, so the grid is refreshed by appending to
     * this list and then calling notifyDataSetChanged.
     */
    ArrayList<BankIcon> bankIcons; // 所有的银行信息

    HashMap<Integer, Integer> hmBankIcon = new HashMap<Integer, Integer>(); // 本地银行图标列表
    RelativeLayout bankIconHint; // 标题

    /**
     * Kept from onCreateView so the adapter can inflate tile views later.
     */
    LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mInflater = inflater;
        View view = inflater.inflate(R.layout.moxie_client_select_bankicon_list, container, false);
        listTypes = (GridView) view.findViewById(R.id.gv_bankicon);
        HashMap<String, String> hmExtendParams = GlobalParams.getInstance().getParam().getExtendParams();
        // The header is shown only when the extend params hold a non-empty header title; otherwise
        // the header view is left as the layout defines it.
        if (hmExtendParams != null && hmExtendParams.containsKey("onlinebank_header_title")
                && !TextUtils.isEmpty(hmExtendParams.get("onlinebank_header_title"))) {
            bankIconHint = (RelativeLayout) view.findViewById(R.id.RelativeLayout_BankIconHint);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // whenever a header title is set the theme color must be a valid color string such as
            // #RRGGBB.
            bankIconHint.setBackgroundColor(Color.parseColor(GlobalParams.getInstance().getParam().getThemeColor()));
            bankIconHint.setVisibility(View.VISIBLE);
            TextView tvTitle = (TextView) view.findViewById(R.id.TextView_SelectBankIconHint);
            tvTitle.setText(hmExtendParams.get("onlinebank_header_title"));
        }

        // The list and adapter must exist before initData runs, because initData appends to
        // bankIcons and calls adapter.notifyDataSetChanged.
        bankIcons = new ArrayList<BankIcon>();
        adapter = new MyBaseApdater(bankIcons);
        listTypes.setAdapter(adapter);


        initData();
        return view;
    }

    /**
     * A missing or empty cache leaves the grid empty. If an exception is thrown partway, the banks
     * added so far stay and the rest are dropped. Only entries whose status is 0 are shown.
     */
    private void initData() {

        // The flag is read here at load time, and the click listener reads it again at tap time to
        // pick which event to post.
        if (!GlobalConstants.onlineBank) {
            SharedPreferMgr.init(this.getActivity());
            String banks = SharedPreferMgr.getString("moxie_sdk_all_bank_config");

            if (!TextUtils.isEmpty(banks)) {
                try {
                    BankConfigsResponse response = LoadBankConfigApi.parse(banks, false);
                    if (response != null) {
                        ArrayList<BankInfo> list = response.banks;

                        if (list != null) {
                            for (BankInfo bi : list) {
                                if (bi.getStatus() == 0) {
                                    // This path passes empty login info and an empty site, so
                                    // these icons get no logins and hasMultipleLogins stays false.
                                    bankIcons.add(new BankIcon(bi.getId(), bi.getName(), bi.getIconUrl(), "", ""));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } else {
            SharedPreferMgr.init(this.getActivity());
            String banks = SharedPreferMgr.getString("moxie_sdk_all_onlinebank_config");

            if (!TextUtils.isEmpty(banks)) {
                try {
                    SiteConfigsResponse response = LoadSiteConfigApi.parse(banks, "onlinebank");
                    if (response != null) {
                        ArrayList<SiteConfigItem> list = response.sites;

                        if (list != null) {
                            for (SiteConfigItem bi : list) {
                                if (bi.getStatus() == 0) {
                                    // Integer.parseInt throws NumberFormatException unless the id
                                    // is a decimal integer string such as "12", and that exception
                                    // lands in the catch below.
                                    bankIcons.add(new BankIcon(Integer.parseInt(bi.info.getId()), bi.info.getName(),
                                            bi.info.getIconUrl(), bi.info.getLoginInfos(), bi.site));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        }

        // Runs even when nothing was added, which redraws an empty grid.
        adapter.notifyDataSetChanged();
    }

    class MyBaseApdater extends BaseAdapter {

        ArrayList<BankIcon> icons;

        public MyBaseApdater(ArrayList<BankIcon> icons) {
            this.icons = icons;
        }

        @Override
        public int getCount() {
            return icons.size();
        }

        @Override
        public Object getItem(int position) {
            return getIconAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private BankIcon getIconAt(int position) {
            return icons.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View view;

            // A null convertView means a new tile, so it is inflated and its child views are
            // cached in a ViewHolder tag; otherwise the holder is taken from the recycled view.
            if (convertView == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(holder.layoutId, parent, false);
                holder.container = (RelativeLayout) view.findViewById(R.id.select_gv_ll);
                holder.iconView = (SmartImageView) view.findViewById(R.id.select_gv_iv);
                holder.nameView = (TextView) view.findViewById(R.id.select_gv_tv);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            final BankIcon icon = getIconAt(position);

            holder.iconView.setImageUrl(icon.iconUrl);
            holder.nameView.setText(icon.name);
            // A new listener is set on every bind so that a recycled tile always acts on the
            // BankIcon at its current position, which is captured as the final icon.
            holder.container.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (GlobalConstants.onlineBank) {

                        new StringBuilder("click ").append(icon.hasMultipleLogins).append("-").append(icon.logins.size());

                        if (icon.hasMultipleLogins) {
                            showTypeDialog();
                        } else {
                            // In this mode a bank with an empty logins list does nothing on tap.
                            if (icon.logins.size() > 0) {
                                EventBus.getDefault().post(icon.logins.get(0));
                            }
                        }
                    } else {
                        // The numeric bank id is posted as a string together with the display
                        // name; for example, id 12 becomes "12".
                        EventBus.getDefault().post(new FragmentEvent.OpenOnlieBankWebView(icon.bankId + "", icon.name));
                    }
                }

                // Dialog items are built in the same order as logins, so the tapped index which
                // maps directly to logins.get(which).
                private void showTypeDialog() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),
                            R.style.MoxieMailImport_Custom_Dialog);
                    builder.setTitle("选择卡片类型");

                    String[] s = new String[icon.logins.size()];
                    for (int i = 0; i < icon.logins.size(); i++) {
                        s[i] = icon.logins.get(i).getTargetName();
                    }

                    builder.setItems(s, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EventBus.getDefault().post(icon.logins.get(which));
                        }
                    });

                    // The dialog has no buttons, and dismissing it without choosing an item posts
                    // nothing.
                    builder.show();
                }
            });
            return view;
        }
    }

    /**
     * Holds one bank tile's data and, when login info JSON is given, the login options parsed from
     * it.
     */
    class BankIcon {
        int bankId = 1;
        String name = "";
        private String iconUrl = "";
        /**
         * True only when the constructor finds more than one login and at least one of them allows
         * web login.
         */
        Boolean hasMultipleLogins = false;
        List<BankInfoLogin> logins = new ArrayList<BankInfoLogin>();
        private int cardType;

        public BankIcon(int id, String name, String iconUrl, String loginInfos, String site) {
            this.bankId = id;
            this.name = name;
            this.cardType = 0;
            this.iconUrl = iconUrl;

            // Any parse failure is swallowed: logins keeps the entries built before the failure,
            // and hasMultipleLogins stays false because it is assigned only after the loop
            // finishes.
            try {
                if (!TextUtils.isEmpty(loginInfos)) {
                    JSONArray jsonArray = new JSONArray(loginInfos);
                    if (jsonArray.length() > 0) {
                        Boolean supportNonAndroid = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element must be a JSON object; anything else throws
                            // ClassCastException and ends parsing here.
                            JSONObject job = (JSONObject) jsonArray.get(i);
                            BankInfoLogin bankLogin = new BankInfoLogin();
                            // Each key is optional, and a missing key leaves that BankInfoLogin
                            // field unset.
                            if (job.has("loginTarget")) {
                                bankLogin.setLoginTarget(job.getString("loginTarget"));
                            }
                            if (job.has("loginType")) {
                                bankLogin.setLoginType(job.getString("loginType"));
                            }
                            if (job.has("loginUrl")) {
                                bankLogin.setLoginUrl(job.getString("loginUrl"));
                            }
                            if (job.has("jsUrl")) {
                                bankLogin.setJsUrl(job.getString("jsUrl"));
                            }
                            if (job.has("isCanUseWebLogin")) {
                                // getBoolean also accepts the strings "true" and "false"; any
                                // other value throws JSONException.
                                bankLogin.setCanUseWebLogin(Boolean.valueOf(job.getBoolean("isCanUseWebLogin")));
                                if (bankLogin.canUseWebLogin()) {
                                    supportNonAndroid = true;
                                }
                            }
                            if (job.has("userAgent")) {
                                bankLogin.setUserAgent(job.getString("userAgent"));
                            }
                            if (job.has("targetName")) {
                                bankLogin.setTargetName(job.getString("targetName"));
                            }

                            // The bank's id, name and site are copied into every login, so a
                            // posted login carries its bank with it.
                            bankLogin.setBankId(String.valueOf(id));
                            bankLogin.setBankName(name);
                            bankLogin.setSite(site);

                            logins.add(bankLogin);
                        }

                        // Worked example: two logins where one has isCanUseWebLogin true give
                        // true, so a tap opens the chooser; two logins with none true, or a single
                        // login, give false, so a tap posts logins.get(0) directly.
                        if (jsonArray.length() == 1 || !supportNonAndroid) {
                            hasMultipleLogins = false;
                        } else {
                            hasMultipleLogins = true;
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Caches a tile's child views so a recycled view skips findViewById; layoutId is the tile
     * layout that getView inflates.
     */
    class ViewHolder {
        RelativeLayout container;
        SmartImageView iconView;
        TextView nameView;
        int layoutId = R.layout.moxie_client_fragment_bankicon;
    }

    /**
     * Adds no behaviour beyond the framework's onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
