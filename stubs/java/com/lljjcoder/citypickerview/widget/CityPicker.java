package com.lljjcoder.citypickerview.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the city-picker library's CityPicker (com.lljjcoder citypickerview, not served by
 * any registry): a dialog with province, city and district wheels over the small region list in
 * citypicker/regions.txt. It has the builder and listener members the app calls; the look settings
 * (sizes, colours, cyclic wheels, item count and padding) are accepted and not applied.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private String title = "";
        private String province;
        private String city;
        private String district;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyProvinceAndCity = only;
            return this;
        }

        public Builder textSize(int size) {
            return this;
        }

        public Builder textColor(int color) {
            return this;
        }

        public Builder backgroundPop(int color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder itemPadding(int padding) {
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    /** province → city → districts, in file order. */
    private static Map<String, Map<String, List<String>>> regions;

    private final Builder builder;
    private OnCityItemClickListener listener;
    private NumberPicker provinceWheel;
    private NumberPicker cityWheel;
    private NumberPicker districtWheel;

    private CityPicker(Builder builder) {
        this.builder = builder;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Context context = builder.context;
        provinceWheel = new NumberPicker(context);
        cityWheel = new NumberPicker(context);
        districtWheel = new NumberPicker(context);
        LinearLayout wheels = new LinearLayout(context);
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        wheels.addView(provinceWheel, weight);
        wheels.addView(cityWheel, new LinearLayout.LayoutParams(weight));
        wheels.addView(districtWheel, new LinearLayout.LayoutParams(weight));
        districtWheel.setVisibility(builder.onlyProvinceAndCity ? View.GONE : View.VISIBLE);

        fill(provinceWheel, new ArrayList<>(regions().keySet()), builder.province);
        fillCities(builder.city, builder.district);
        provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities(null, null);
            }
        });
        cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillDistricts(null);
            }
        });

        new AlertDialog.Builder(context)
                .setTitle(builder.title)
                .setView(wheels)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // Only three values are passed, so code that reads a fourth entry,
                            // which the library gives (the postal code), gets an index error here;
                            // with onlyProvinceAndCity the district is empty, as in the library.
                            listener.onSelected(selected(provinceWheel), selected(cityWheel),
                                    builder.onlyProvinceAndCity ? "" : selected(districtWheel));
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }

    private void fillCities(String city, String district) {
        fill(cityWheel, new ArrayList<>(regions().get(selected(provinceWheel)).keySet()), city);
        fillDistricts(district);
    }

    private void fillDistricts(String district) {
        fill(districtWheel, regions().get(selected(provinceWheel)).get(selected(cityWheel)), district);
    }

    private static void fill(NumberPicker wheel, List<String> items, String wanted) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.size() - 1);
        wheel.setDisplayedValues(items.toArray(new String[0]));
        wheel.setValue(Math.max(0, items.indexOf(wanted)));
    }

    private static String selected(NumberPicker wheel) {
        return wheel.getDisplayedValues()[wheel.getValue()];
    }

    private static synchronized Map<String, Map<String, List<String>>> regions() {
        if (regions == null) {
            regions = new LinkedHashMap<>();
            try (InputStream in = CityPicker.class.getClassLoader().getResourceAsStream("citypicker/regions.txt");
                 BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty() || line.startsWith("#")) {
                        continue;
                    }
                    String[] parts = line.split("\\|");
                    Map<String, List<String>> cities = regions.get(parts[0]);
                    if (cities == null) {
                        cities = new LinkedHashMap<>();
                        regions.put(parts[0], cities);
                    }
                    cities.put(parts[1], Arrays.asList(parts[2].split(",")));
                }
            } catch (IOException e) {
                throw new IllegalStateException("region data missing", e);
            }
        }
        return regions;
    }
}
