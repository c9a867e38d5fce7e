/*
 * Shows a form for submitting a coupon and posts it to the server. After the views are bound,
 * AfterViews sets up the toolbar and starts two independent requests, one for stores and one for
 * countries; each fills its own horizontal list, and shows an empty one on failure. The tab
 * position chooses between picking an existing store and typing a new store name. actionBtn checks
 * the inputs in a fixed order, builds a form map and passes it to SendTOServer. SendTOServer
 * routes server validation errors to toasts or field errors, and opens the status screen when the
 * request succeeds.
 */
package com.app.coupon_basket.modules.Coupon;

import android.app.DatePickerDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.coupon_basket.R;
import com.app.coupon_basket.Utils.Utils;
import com.app.coupon_basket.api.BaseCallback;
import com.app.coupon_basket.api.RetrofitHelper;
import com.app.coupon_basket.api.controller.BaseController;
import com.app.coupon_basket.app.Constants;
import com.app.coupon_basket.app.MainApplication;
import com.app.coupon_basket.model.BaseModel.BaseModel;
import com.app.coupon_basket.model.BaseModel.ListBaseResponse;
import com.app.coupon_basket.model.BaseModel.TStatus;
import com.app.coupon_basket.model.TConstant;
import com.app.coupon_basket.modules.Search.SearchActivity_;
import com.app.coupon_basket.modules.base.BaseActivity;
import com.app.coupon_basket.recyclerview.DataAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Response;

@EActivity(R.layout.activity_add_coupon)
public class AddCouponActivity extends BaseActivity {
    @ViewById(R.id.addCouponTabView)
    protected AddCouponTabView           addCouponTabView;
    @ViewById(R.id.selectStore)
    protected LinearLayout               selectStore;
    @ViewById(R.id.addStore)
    protected LinearLayout               addStore;
    @ViewById(R.id.recyclerStore)
    protected RecyclerView               recyclerStore;
    @ViewById(R.id.recyclerCountry)
    protected RecyclerView               recyclerCountry;
    @ViewById(R.id.edtStoreName)
    protected EditText                   edtStoreName;
    @ViewById(R.id.edtStoreLink)
    protected EditText                   edtStoreLink;
    @ViewById(R.id.edtCouponCode)
    protected EditText                   edtCouponCode;
    @ViewById(R.id.edtName)
    protected EditText                   edtName;
    @ViewById(R.id.edtDetails)
    protected EditText                   edtDetails;
    @ViewById(R.id.edtExpirationDate)
    protected EditText                   edtExpirationDate;
    @ViewById(R.id.edtDiscountPercentage)
    protected EditText                   edtDiscountPercentage;
    @ViewById(R.id.edtEmail)
    protected EditText                   edtEmail;
    @ViewById(R.id.searchCardView)
    protected CardView                   searchCardView;
    @ViewById(R.id.toolbar_title)
    protected TextView                   toolbar_title;
    @ViewById(R.id.storeProgress)
    protected ProgressBar                storeProgress;
    @ViewById(R.id.countryProgress)
    protected ProgressBar                countryProgress;

    /**
     * Stays null until the user picks a date. actionBtn refuses to submit while it is null.
     */
    Calendar dateExpiration = null;
    /**
     * Starts at 0, so actionBtn takes the select-store path until UpdateTypeSelection is called
     * with another value.
     */
    int      tabSelectPosition;
    /**
     * Null until the store request completes. InitStoreRecyclerView replaces a null value with an
     * empty list.
     */
    List<TConstant> storeData;
    /**
     * Null until the country request completes. InitCountyRecyclerView replaces a null value with
     * an empty list.
     */
    List<TConstant> countryData;
    DataAdapter     adapterStore;
    DataAdapter     adapterCountry;

    @AfterViews
    protected void AfterViews() {

        searchCardView.setVisibility(View.INVISIBLE);
        toolbar_title.setVisibility(View.VISIBLE);
        toolbar_title.setText("إضافة كوبون");

        addCouponTabView.SetActivity(this);
        edtEmail.setHint(Html.fromHtml("البريد الالكتروني" + "<font color=\"#FF0000\"> * </font>"));
        // Both requests are queued at once and may finish in either order. Each callback touches
        // only its own list, adapter and progress bar.
        getStoreList();
        getCountryList();
    }

    /**
     * Position 0 shows the store picker and hides the new-store inputs. Any other value does the
     * reverse and makes actionBtn validate edtStoreName instead.
     */
    protected void UpdateTypeSelection(int position) {
        tabSelectPosition = position;
        if (position == 0) {
            selectStore.setVisibility(View.VISIBLE);
            addStore.setVisibility(View.GONE);
        } else {
            selectStore.setVisibility(View.GONE);
            addStore.setVisibility(View.VISIBLE);
        }
    }

    private void getStoreList() {
        storeProgress.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        // The s_key value chooses which constant list getConstant returns. The country request
        // sends COUNTRIES under the same key.
        map.put("s_key", TConstant.ConstantEnum.MARKETS.getValue());

        RetrofitHelper.getRetrofit().create(BaseController.class)
                .getConstant(map)
                .enqueue(new BaseCallback<ListBaseResponse<TConstant>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TConstant>> call, Response<ListBaseResponse<TConstant>> response) {
                        super.onResponse(call, response);
                        // Any non-null body takes this branch, whatever the HTTP status.
                        if ((response.isSuccessful() && response.body() != null) || response.body() != null) {
                            storeData = response.body().getList();
                            InitStoreRecyclerView();
                        } else {
                            Constants.ErrorMsg(response);
                            // The list is still set up on error so that the progress bar is hidden
                            // and an empty list is shown.
                            InitStoreRecyclerView();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TConstant>> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        // The failure path also hides the progress bar and shows an empty list.
                        InitStoreRecyclerView();
                    }
                });
    }

    /**
     * Runs once per outcome of the store request and builds a new adapter over storeData.
     */
    private void InitStoreRecyclerView() {
        storeProgress.setVisibility(View.GONE);
        recyclerStore.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerStore.setItemAnimator(null);
        recyclerStore.setLayoutManager(layoutManager);

        // storeData is null here when the request failed, or when the body's getList returned
        // null.
        if (storeData == null) {
            storeData = new ArrayList<>();
        }

        adapterStore = new DataAdapter(R.layout.row_add_coupon_store, storeData, recyclerStore);
        recyclerStore.setAdapter(adapterStore);
    }

    private void getCountryList() {
        countryProgress.setVisibility(View.VISIBLE);

        Map<String, String> map = new HashMap<>();
        map.put("s_key", TConstant.ConstantEnum.COUNTRIES.getValue());

        RetrofitHelper.getRetrofit().create(BaseController.class)
                .getConstant(map)
                .enqueue(new BaseCallback<ListBaseResponse<TConstant>>() {
                    @Override
                    public void onResponse(Call<ListBaseResponse<TConstant>> call, Response<ListBaseResponse<TConstant>> response) {
                        super.onResponse(call, response);
                        if ((response.isSuccessful() && response.body() != null) || response.body() != null) {
                            countryData = response.body().getList();
                            InitCountyRecyclerView();
                        } else {
                            Constants.ErrorMsg(response);
                            InitCountyRecyclerView();
                        }
                    }

                    @Override
                    public void onFailure(Call<ListBaseResponse<TConstant>> call, Throwable t) {
                        super.onFailure(call, t);
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        InitCountyRecyclerView();
                    }
                });
    }

    /**
     * Mirrors InitStoreRecyclerView for the country list and its progress bar.
     */
    private void InitCountyRecyclerView() {
        countryProgress.setVisibility(View.GONE);
        recyclerCountry.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        recyclerCountry.setItemAnimator(null);
        recyclerCountry.setLayoutManager(layoutManager);

        if (countryData == null) {
            countryData = new ArrayList<>();
        }

        adapterCountry = new DataAdapter(R.layout.row_add_coupon_country, countryData, recyclerCountry);
        recyclerCountry.setAdapter(adapterCountry);
    }

    @Click(R.id.toolbar_search)
    protected void toolbar_search() {
        SearchActivity_.intent(this).start();
    }

    @Click(R.id.toolbar_back)
    protected void toolbar_back() {
        super.onBackPressed();
    }

    @Click(R.id.edtExpirationDate)
    protected void edtExpirationDate() {
        // Today is both the day the picker opens on and, through setMinDate, the earliest day that
        // can be picked.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        dateExpiration = Calendar.getInstance();
                        // Only the year, month and day are set. The time of day stays at the
                        // moment of picking.
                        dateExpiration.set(year, monthOfYear, dayOfMonth);
                        // The field shows dd/MM/yyyy, while actionBtn sends the same date to the
                        // server as dd-MM-yyyy.
                        edtExpirationDate.setText(Constants.GetDateString(dateExpiration.getTime(), "dd/MM/yyyy"));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));

        datePickerDialog.getDatePicker().setMinDate(c.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Checks run in a fixed order and the first failure returns. The user sees one problem at a
     * time, and the email is checked only after a country is chosen.
     */
    @Click(R.id.actionBtn)
    protected void actionBtn() {
        if (tabSelectPosition == 0) {
            // -1 means no store row has been checked yet; with no adapter the list has not come.
            if (adapterStore == null || adapterStore.lastCheckedPosition == -1) {
                MainApplication.Toast("يرجى إختيار المتجر");
                return;
            }
        }else {
            // On the new-store tab, a store name must pass general validation in place of a picked
            // store.
            if(!Utils.Valed(this , edtStoreName,null,  Utils.Type.general)){
                return;
            }
        }

        if(!Utils.Valed(this , edtStoreLink,null,  Utils.Type.general)){
            return;
        }

        if(!Utils.Valed(this , edtCouponCode,null,  Utils.Type.general)){
            return;
        }

        if(!Utils.Valed(this , edtDiscountPercentage,null,  Utils.Type.general)){
            return;
        }

        if(!Utils.Valed(this , edtName,null,  Utils.Type.general)){
            return;
        }

        if(!Utils.Valed(this , edtDetails,null,  Utils.Type.general)){
            return;
        }

        if(dateExpiration == null){
            MainApplication.Toast("يرجى إختيار تاريخ صلاحية الكوبون");
            return;
        }

        // Joins the ids of the selected countries with commas. For example, if the rows with ids 3
        // and 7 are selected, the result is "3,7"; if none are selected, the string stays empty
        // and the toast below is shown.
        String countryIds = "";
        // If the country request has not finished, there is no adapter. The empty list then leads
        // to the no-country message.
        List<TConstant> list = adapterCountry == null ? new ArrayList<TConstant>() : (List<TConstant>) adapterCountry.getItem();
        for (TConstant constant : list){
            if(constant.isSelected()){
                if(TextUtils.isEmpty(countryIds)){
                    countryIds += constant.getPkIId();
                }else {
                    countryIds +="," + constant.getPkIId();
                }
            }
        }

        if(TextUtils.isEmpty(countryIds)){
            MainApplication.Toast("يرجى إختيار الدول التي يعمل بها الكوبون");
            return;
        }

        if(!Utils.Valed(this , edtEmail,null,  Utils.Type.email)){
            return;
        }

        Map<String, String> map = new HashMap<>();

        if(tabSelectPosition == 0){
            // On the select tab, adapterStore is non-null here because the check above returned
            // otherwise. The value sent is the adapter's lastCheckedPosition.
            map.put("i_market_id",adapterStore.lastCheckedPosition + "");
        }else {
            // On the other tab, the typed name is sent instead, and no i_market_id key is
            // included.
            map.put("s_market_name", edtStoreName.getText() + "");
        }
        map.put("s_market_url", edtStoreLink.getText() +"");
        map.put("s_user_email", edtEmail.getText() +"");
        map.put("s_code",edtCouponCode.getText() + "");
        map.put("s_name",edtName.getText() + "");
        map.put("s_details",edtDetails.getText() + "");
        map.put("i_discount",edtDiscountPercentage.getText() + "");
        map.put("s_countries_ids", countryIds + "");
        // The date is formatted dd-MM-yyyy for the request.
        map.put("dt_expiry_date", Constants.GetDateString(dateExpiration.getTime(), "dd-MM-yyyy"));

        SendTOServer(map);
    }

    /**
     * Shows progress before sending the request and hides it in both the response and failure
     * callbacks.
     */
    private void SendTOServer(Map<String, String> map) {
        ShowProgress();
        BaseCallback baseCallback = new BaseCallback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                super.onResponse(call, response);
                HideProgress();
                // As in the list requests, any non-null body is handled here.
                if ((response.isSuccessful() && response.body() != null) || response.body() != null) {
                    TStatus tStatus = response.body().getStatus();
                    // A status that reports failure is handled here and the method returns early.
                    // Only a non-null successful status opens the status screen below.
                    if (tStatus != null && !tStatus.isSuccess()) {
                        if(tStatus.getErrors() != null && !tStatus.getErrors().isEmpty()){

                            // Errors for keys that have no matching input field are joined with
                            // the line separator into one toast. For example, errors for
                            // i_market_id and dt_expiry_date show as two lines.
                            String errorStr = "";

                            if (tStatus.getErrors().containsKey("i_market_id")) {
                                if(TextUtils.isEmpty(errorStr)){
                                    errorStr = tStatus.getErrors().get("i_market_id");
                                }else{
                                    errorStr += System.getProperty("line.separator") + tStatus.getErrors().get("i_market_id");
                                }
                            }

                            if (tStatus.getErrors().containsKey("s_countries_ids")) {
                                if(TextUtils.isEmpty(errorStr)){
                                    errorStr = tStatus.getErrors().get("s_countries_ids");
                                }else{
                                    errorStr += System.getProperty("line.separator") + tStatus.getErrors().get("s_countries_ids");
                                }
                            }

                            if (tStatus.getErrors().containsKey("dt_expiry_date")) {
                                if(TextUtils.isEmpty(errorStr)){
                                    errorStr = tStatus.getErrors().get("dt_expiry_date");
                                }else{
                                    errorStr += System.getProperty("line.separator") + tStatus.getErrors().get("dt_expiry_date");
                                }
                            }

                            if(!TextUtils.isEmpty(errorStr)){
                                MainApplication.Toast(errorStr);
                            }

                            // Errors for the input fields go onto the fields themselves. Each
                            // requestFocus overrides the previous one, so the last field with an
                            // error in this order ends up focused, with edtDiscountPercentage
                            // checked last.
                            if (tStatus.getErrors().containsKey("s_market_name")) {
                                edtStoreName.setError(tStatus.getErrors().get("s_market_name"));
                                edtStoreName.requestFocus();
                            }

                            if (tStatus.getErrors().containsKey("s_market_url")) {
                                edtStoreLink.setError(tStatus.getErrors().get("s_market_url"));
                                edtStoreLink.requestFocus();
                            }

                            if (tStatus.getErrors().containsKey("s_user_email")) {
                                edtEmail.setError(tStatus.getErrors().get("s_user_email"));
                                edtEmail.requestFocus();
                            }

                            if (tStatus.getErrors().containsKey("s_code")) {
                                edtCouponCode.setError(tStatus.getErrors().get("s_code"));
                                edtCouponCode.requestFocus();
                            }

                            if (tStatus.getErrors().containsKey("s_name")) {
                                edtName.setError(tStatus.getErrors().get("s_name"));
                                edtName.requestFocus();
                            }

                            if (tStatus.getErrors().containsKey("s_details")) {
                                edtDetails.setError(tStatus.getErrors().get("s_details"));
                                edtDetails.requestFocus();
                            }

                            if (tStatus.getErrors().containsKey("i_discount")) {
                                edtDiscountPercentage.setError(tStatus.getErrors().get("i_discount"));
                                edtDiscountPercentage.requestFocus();
                            }

                        }else if(!TextUtils.isEmpty(tStatus.getMessage())){
                            MainApplication.Toast(tStatus.getMessage());
                        }else {
                            MainApplication.ErrorToast();
                        }
                        return;
                    }
                    // A body with a null status opens nothing. The progress indicator has already
                    // been hidden.
                    if (tStatus != null) {
                        AddCouponStatusActivity_.intent(AddCouponActivity.this).start();
                    }
                } else {
                    // Reached only when the body is null.
                    Constants.ErrorMsg(response);
                }
            }


            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                super.onFailure(call, t);
                Log.d("TAG", "onFailure : " + t.getMessage());
                // Any transport failure shows the generic error toast before the progress
                // indicator is hidden.
                MainApplication.ErrorToast();
                HideProgress();
            }
        };

        RetrofitHelper.getRetrofit().create(BaseController.class)
                .addCoupons(map)
                .enqueue(baseCallback);
    }

}
