/*
 * Builds a list of e-commerce sites the caller is permitted to use and turns a tap into an
 * OpenECWebView event carrying the site's domain. onCreateView reads the permission list from the
 * fragment arguments, creates the shared list and adapter, and then calls initData. initData fills
 * the list from the cached site config and falls back to three built-in entries when nothing
 * matches. When even the fallback is empty, it posts NoPermission instead of refreshing the list.
 * Each row shows a local drawable when one is known for the site key and otherwise loads the icon
 * URL with Glide.
 */
package com.ralvetec.client.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvetec.client.R;
import com.ralvetec.client.restapi.LoadSiteConfigApi;
import com.ralvetec.client.tasks.model.SiteConfigItem;
import com.ralvetec.client.tasks.model.SiteConfigsResponse;
import com.ralvetec.client.utils.SharedPreferMgr;
import com.proguard.annotation.NotProguard;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

@NotProguard
public class SelectECIconFragment extends Fragment {
    ListView listTypes; // 电商列表
    MyBaseApdater adapter; // 电商adapter
    /**
     * Shared by reference with the adapter, and initData appends to it before calling
     * notifyDataSetChanged.
     */
    ArrayList<ECType> ecs; // 所有的电商信息
    /**
     * Comes from the "permission" argument, and initData calls contains on it outside any try
     * block, so the fragment must be created with that argument set.
     */
    ArrayList<String> mPermission = null; // 权限列表

    /**
     * Maps a site key to a local drawable; initECIcos fills it at the start of initData so that
     * the lookups below can find a match.
     */
    HashMap<String, Integer> ecIcos = new HashMap<String, Integer>(); // 本地电商图标列表

    LayoutInflater mInflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mPermission = getArguments().getStringArrayList("permission");
        mInflater = inflater;
        View view = inflater.inflate(R.layout.moxie_client_fragment_ecicon, container, false);

        listTypes = (ListView) view.findViewById(R.id.ListView_ECIcon_List);

        ecs = new ArrayList<ECType>();
        adapter = new MyBaseApdater(ecs);
        listTypes.setAdapter(adapter);

        initData();

        return view;
    }

    private void initData() {
        initECIcos();

        SharedPreferMgr.init(this.getActivity());
        String ecConfig = SharedPreferMgr.getString("moxie_sdk_all_ec_config");

        if (!TextUtils.isEmpty(ecConfig)) {
            try {
                SiteConfigsResponse response = LoadSiteConfigApi.parse(ecConfig, "ec");
                if (response != null) {
                    ArrayList<SiteConfigItem> list = response.sites;

                    if (list != null) {
                        for (SiteConfigItem ec : list) {
                            // A site is listed only when its type is "ec" and its key appears in
                            // the permission list, and entries are added in config order.
                            if (ec.getType().equals("ec") && mPermission.contains(ec.info.getKey())) {
                                if (ecIcos.containsKey(ec.info.getKey())) {
                                    ecs.add(new ECType(ecIcos.get(ec.info.getKey()), ec.info.getIconUrl(), ec.site));
                                } else {
                                    // A zero iconRes marks that there is no local drawable, which
                                    // makes getView load iconUrl instead.
                                    ecs.add(new ECType(0, ec.info.getIconUrl(), ec.site));
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }
        }

        // The fallback applies when the config produced no rows, whether from an empty cache, a
        // parse failure or no permitted entries. For example, a permission list holding two of the
        // three keys yields two rows, in the fixed order below, each with a local drawable and an
        // empty URL.
        if (ecs.size() == 0) {
            if (mPermission.contains("alipay"))
                ecs.add(new ECType(R.drawable.moxie_ec_alipay, "", "alipay.com"));
            if (mPermission.contains("taobao"))
                ecs.add(new ECType(R.drawable.moxie_ec_taobao, "", "taobao.com"));
            if (mPermission.contains("jingdong"))
                ecs.add(new ECType(R.drawable.moxie_ec_jd, "", "jd.com"));
        }

        // With no rows the adapter is not refreshed, and the NoPermission event is posted for
        // whatever listens on the bus.
        if (ecs.size() == 0) {
            EventBus.getDefault().post(new FragmentEvent.NoPermission());
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private void initECIcos() {
        ecIcos.put("alipay", R.drawable.moxie_ec_alipay);
        ecIcos.put("taobao", R.drawable.moxie_ec_taobao);
        ecIcos.put("jingdong", R.drawable.moxie_ec_jd);
    }

    class MyBaseApdater extends BaseAdapter {

        ArrayList<ECType> types;

        public MyBaseApdater(ArrayList<ECType> types) {
            this.types = types;
        }

        @Override
        public int getCount() {
            return types.size();
        }

        @Override
        public Object getItem(int position) {
            return getTypeAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private ECType getTypeAt(int position) {
            return types.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            View view;

            if (convertView == null) {
                holder = new ViewHolder();
                view = mInflater.inflate(holder.layoutId, parent, false);
                holder.container = (LinearLayout) view
                        .findViewById(R.id.LinearLayout_EC);
                holder.lineView = (TextView) view
                        .findViewById(R.id.TextView_Line_EC);
                holder.iconView = (ImageView) view
                        .findViewById(R.id.ImageView_Icon_EC);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }

            final ECType type = getTypeAt(position);

            // Hides the separator line above the first row only; recycled views need the explicit
            // VISIBLE branch to undo it.
            if (position == 0) {
                holder.lineView.setVisibility(View.GONE);
            } else {
                holder.lineView.setVisibility(View.VISIBLE);
            }

            if (type.iconRes != 0) {
                // Glide.clear cancels any URL load still pending on a recycled ImageView, so that
                // load cannot later overwrite this local drawable.
                Glide.clear(holder.iconView);
                holder.iconView.setImageResource(type.iconRes);
            } else {
                Glide.with(getActivity()).load(type.iconUrl).into(holder.iconView);
            }

            // A fresh listener on each bind captures this row's final type, so a recycled row
            // posts its current domain.
            holder.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new FragmentEvent.OpenECWebView(type.domain));
                }
            });
            return view;
        }
    }

    /**
     * One row's data: a local drawable id that is zero when absent, an icon URL, and the domain
     * posted on tap.
     */
    class ECType {
        private int iconRes;
        private String iconUrl;
        String domain;

        public ECType(int icon, String iconUrl, String domain) {
            this.iconRes = icon;
            this.iconUrl = iconUrl;
            this.domain = domain;
        }
    }

    class ViewHolder {
        LinearLayout container;
        TextView lineView;
        ImageView iconView;
        /**
         * The row layout that getView inflates for each new ViewHolder.
         */
        int layoutId = R.layout.moxie_client_select_ecicon_list;
    }

    /**
     * Adds no behaviour beyond the framework's onDestroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
