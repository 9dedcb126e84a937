/*
 * Shows a dialog where the user picks a country, then a province, then a city from three cascading
 * spinners, or types a free-text place, and hands the chosen text to a registered callback. The
 * constructor loads four JSON asset files into two maps before the views are built:
 * countrys_province maps a country label to its province list, and province_citys maps each
 * province name to its cities. Choosing a country swaps in a province adapter, and that adapter's
 * listener in turn swaps in a city adapter. On OK, onClick joins the selected names with a
 * separator string, passes a non-empty result to the callback and dismisses.
 */
package com.veltaria.comicfans.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.veltaria.comicfans.R;
import com.veltaria.comicfans.utils.AssetDbHelper;
import com.veltaria.comicfans.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the final place text; onClick calls it only when that text is non-empty and a
     * listener has been set.
     */
    public interface onCitySelect {
        void onSelectedCity(String city);
    }

    Spinner city_spinner;
    Spinner province_spinner;
    private Spinner country_spinner;
    View province_layout;
    View city_layout;
    /**
     * Holds cities for all four countries in one map keyed by province name, so a name found in
     * two files keeps only the cities of the file read last (order zh, tw, hk, mx).
     */
    Map<String, List<String>> province_citys;

    private Button dialog_button_cancel;

    private Button dialog_button_ok;

    Context context;
    private List<String> countrys;
    /**
     * Keyed by the country label text from string resources; a value is null when its asset file
     * failed to load.
     */
    Map<String, List<String>> countrys_province;
    private onCitySelect onCitySelect;
    int flag = -1;
    private EditText diy_edittext;
    View diy_layout;

    /**
     * province_citys must exist before initData, because initCity writes into it, and the spinner
     * listeners set up in initView read both maps.
     */
    public CityDialog(Context context) {
        super(context);
        this.context = context;
        province_citys = new HashMap<String, List<String>>();
        countrys_province = new HashMap<String, List<String>>();
        initData();
        initView();

    }

    /**
     * Reads an asset holding a JSON array of objects, each with a "name" and an optional "sub"
     * array of objects with their own "name". It returns the top-level names in file order and, as
     * a side effect, puts each one's sub names into province_citys. On an IO or JSON error it
     * prints the stack trace and returns null, and any entries already put stay in the map.
     * Elements that are not objects are skipped, and a missing "name" becomes the empty string
     * through optString.
     */
    private List<String> initCity(String filename) {

        try {
            InputStream is = context.getAssets().open(filename);
            String s = AssetDbHelper.readStreamToString(is);
            JSONArray jsonArray = new JSONArray(s);
            List<String> provinces = new ArrayList<String>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) {
                    String province = jsonObject.optString("name");
                    provinces.add(province);
                    List<String> citys = new ArrayList<String>();
                    JSONArray jsonArray2 = jsonObject.optJSONArray("sub");
                    // The null check lets an entry without a "sub" array map to an empty city
                    // list.
                    for (int j = 0; jsonArray2 != null && j < jsonArray2.length(); j++) {
                        citys.add(jsonArray2.optJSONObject(j).optString("name"));
                    }
                    province_citys.put(province, citys);
                }
            }
            return provinces;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The order of this list fixes the positions the country listener switches on: 0 is the
     * prompt, 1 to 4 are the four countries with province data, and 5 is the free-text entry.
     */
    private void initData() {

        countrys = new ArrayList<String>();
        countrys.add(context.getResources().getString(R.string.Choose_country));
        countrys.add(context.getResources().getString(R.string.zh));
        countrys.add(context.getResources().getString(R.string.hk));
        countrys.add(context.getResources().getString(R.string.tw));
        countrys.add(context.getResources().getString(R.string.mx));
        countrys.add(context.getResources().getString(R.string.diy));

        Map<String, List<String>> local_countrys_province = new HashMap<String, List<String>>();
        List<String> provinces = initCity("db/zh_city_cn.json");
        List<String> provinces2 = initCity("db/tw_city_cn.json");
        List<String> provinces3 = initCity("db/hk_city_cn.json");
        List<String> provinces4 = initCity("db/mx_city_cn.json");
        local_countrys_province.put(context.getResources().getString(R.string.zh), provinces);
        local_countrys_province.put(context.getResources().getString(R.string.tw), provinces2);
        local_countrys_province.put(context.getResources().getString(R.string.hk), provinces3);
        local_countrys_province.put(context.getResources().getString(R.string.mx), provinces4);
        // The map is filled locally and then assigned whole, replacing the empty map made in the
        // constructor.
        countrys_province = local_countrys_province;

    }

    private void initView() {
        setContentView(R.layout.dialog_citychooser);
        setTitle(R.string.type_city);

        country_spinner = (Spinner) findViewById(R.id.country_spinner);
        province_spinner = (Spinner) findViewById(R.id.province_spinner);
        city_spinner = (Spinner) findViewById(R.id.city_spinner);
        dialog_button_cancel = (Button) findViewById(R.id.dialog_button_cancel);
        dialog_button_ok = (Button) findViewById(R.id.dialog_button_ok);
        diy_layout = findViewById(R.id.diy_layout);
        city_layout = findViewById(R.id.city_layout);
        province_layout = findViewById(R.id.province_layout);
        diy_edittext = (EditText) findViewById(R.id.diy_edittext);
        dialog_button_ok.setOnClickListener(this);
        dialog_button_cancel.setOnClickListener(this);
        ArrayAdapter<String> country_adapter = new ArrayAdapter<String>(context,
                android.R.layout.simple_list_item_1, countrys);
        country_spinner.setAdapter(country_adapter);
        country_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 5 is the free-text entry added last in initData. It shows the text
                // field, hides both spinner layouts and sets isDiy, which onClick reads to choose
                // between the typed text and the spinner selections.
                if (position == 5) {
                    diy_layout.setVisibility(View.VISIBLE);
                    province_layout.setVisibility(View.GONE);
                    city_layout.setVisibility(View.GONE);
                    isDiy = true;
                } else {
                    diy_layout.setVisibility(View.GONE);
                    province_layout.setVisibility(View.VISIBLE);
                    city_layout.setVisibility(View.VISIBLE);
                    isDiy = false;
                }
                switch (position) {
                case 1:
                case 2:
                case 3:
                case 4:
                    // The lookup uses the displayed label, so the country names and the map keys
                    // must come from the same string resources. A null list (a failed load) leaves
                    // the province and city spinners unchanged.
                    final List<String> provinces = countrys_province
                            .get(parent.getItemAtPosition(position));
                    if (provinces != null) {
                        ArrayAdapter<String> province_adapter = new ArrayAdapter<String>(context,
                                android.R.layout.simple_list_item_1, provinces);
                        province_spinner.setAdapter(province_adapter);
                        // A new province listener is set for each chosen country and closes over
                        // that country's list, so position indexes the same list the adapter was
                        // built from.
                        province_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view,
                                    int position, long id) {
                                String province = provinces.get(position);
                                List<String> citys = province_citys.get(province);
                                // A province with no entry in province_citys keeps whatever city
                                // adapter was set before.
                                if (citys != null) {
                                    ArrayAdapter<String> city_adapter = new ArrayAdapter<String>(
                                            context, android.R.layout.simple_list_item_1, citys);
                                    city_spinner.setAdapter(city_adapter);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                    break;
                case 5:
                    break;
                // Position 0, the prompt, gives both spinners empty adapters, so no province or
                // city from an earlier country stays selected.
                default:
                    province_spinner.setAdapter(new ArrayAdapter<String>(context,
                            android.R.layout.simple_list_item_1, new ArrayList<String>()));
                    city_spinner.setAdapter(new ArrayAdapter<String>(context,
                            android.R.layout.simple_list_item_1, new ArrayList<String>()));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * True while the free-text entry is chosen; starts false, so spinner selections are used by
     * default.
     */
    boolean isDiy;

    public onCitySelect getOnCitySelect() {
        return onCitySelect;
    }

    @Override
    public void onClick(View v) {
        // Appends the country, province and city, each followed by the speck separator, and stops
        // at the first level that is null or equals the unselect text. The replace call removes
        // every separator, not only the trailing one: country A with province B and no city gives
        // "A" + sep + "B" + sep, which becomes "AB".
        if (v == dialog_button_ok) { // 确定按钮
            String result = "";
            if (isDiy) {
                result = diy_edittext.getText().toString();
            } else {
                Object selectCountry = country_spinner.getSelectedItem();
                LogUtils.log("onClick", "selectCountry:" + selectCountry);
                Object province = province_spinner.getSelectedItem();
                LogUtils.log("onClick", "selectprovince:" + province);
                Object city = city_spinner.getSelectedItem();
                LogUtils.log("onClick", "selectCity:" + city);
                String unSelectString = context.getResources()
                        .getString(R.string.dialog_city_unselect);
                String specker = context.getResources().getString(R.string.speck);

                // With no country selected, result stays empty.
                if (selectCountry != null && !unSelectString.equals(selectCountry)) {
                    result += selectCountry + specker;
                    if (province != null && !unSelectString.equals(province)) {
                        result += province + specker;
                        if (city != null && !unSelectString.equals(city)) {
                            result += city;
                        } else {
                            result = result.replace(specker, "");
                        }
                    } else {
                        result = result.replace(specker, "");
                    }
                }
            }

            // An empty result, for example blank free text, keeps the dialog open and calls no
            // listener.
            if (result != null && !"".equals(result)) {
                if (onCitySelect != null) {
                    onCitySelect.onSelectedCity(result);
                }
                dismiss();
            }

        } else {
            // 取消
            dismiss();
        }

    }

    /**
     * The listener is read only when OK is pressed, so it can be set any time before then.
     */
    public void setOnCitySelect(onCitySelect onCitySelect) {
        this.onCitySelect = onCitySelect;
    }
}
