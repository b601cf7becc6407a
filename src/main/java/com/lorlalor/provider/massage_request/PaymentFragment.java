/*
 * Invoice screen shown once the service is over. It fills the price lines, payment mode, client
 * header and service duration from the request in the status helper that ServiceFlowFragment
 * holds. onCreateView first takes the context and that helper, then looks up the views, fills them
 * and wires the clicks, and initView needs all three earlier steps. btnPayNow posts COMPLETED and,
 * on success, puts SubmitReviewFragment into frame_layout. The call icon opens the dial dialog,
 * and the client's picture opens the profile screen.
 */
package com.lorlalor.provider.massage_request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.lorlalor.provider.Activity.ShowProfile;
import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.Helper.CustomDialog;
import com.lorlalor.provider.Helper.SharedHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.Utils.VolleyResponseListener;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class PaymentFragment extends Fragment {

    private Context context;
    private Activity activity;
    private ResponseStatusHelper responseStatusHelper;
    private CustomDialog customDialog;

    private TextView lblTimerText1;
    private ImageView imgUser03;
    private TextView txtUserName03;
    private RatingBar ratingUser03;
    private ImageView imgCall1;
    private TextView lblBasePrice;
    private TextView lblTaxFare;
    private TextView lblHourlyFareInvoice;
    private TextView lblPromotionApplied;
    private TextView lblWalletDetection;
    private TextView lblTotal;
    private TextView lblAmountPaid;
    private TextView lblPaymentTypeInvoice;
    private ImageView imgPaymentTypeInvoice;
    private Button btnPayNow;

    public PaymentFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mr_fragment_payment, container, false);

        startPublicVariables();
        findVisualElements(view);
        initView();
        setOnClickListener();

        return view;
    }

    private void findVisualElements(View view) {
        lblTimerText1 = view.findViewById(R.id.lblTimerText1);
        imgUser03 = view.findViewById(R.id.imgUser03);
        txtUserName03 = view.findViewById(R.id.txtUserName03);
        ratingUser03 = view.findViewById(R.id.ratingUser03);
        imgCall1 = view.findViewById(R.id.imgCall1);
        lblBasePrice = view.findViewById(R.id.lblBasePrice);
        lblTaxFare = view.findViewById(R.id.lblTaxFare);
        lblHourlyFareInvoice = view.findViewById(R.id.lblHourlyFareInvoice);
        lblPromotionApplied = view.findViewById(R.id.lblPromotionApplied);
        lblWalletDetection = view.findViewById(R.id.lblWalletDetection);
        lblTotal = view.findViewById(R.id.lblTotal);
        lblAmountPaid = view.findViewById(R.id.lblAmountPaid);
        lblPaymentTypeInvoice = view.findViewById(R.id.lblPaymentTypeInvoice);
        imgPaymentTypeInvoice = view.findViewById(R.id.imgPaymentTypeInvoice);
        btnPayNow = view.findViewById(R.id.btnPayNow);
    }

    /**
     * Must run before initView, which needs the context to read the currency key and the shared
     * helper for every value.
     */
    private void startPublicVariables() {
        responseStatusHelper = ServiceFlowFragment.mainResponseStatusHelper;
        context = getContext();
        customDialog = new CustomDialog(context);
        activity = this.getActivity();
    }

    private void initView() {
        // Each amount is the stored currency text joined to the value the request gives, by plain
        // string concatenation. For example, currency "$" and a fixed price of 20 show "$20".
        String base_price = SharedHelper.getKey(context, "currency") + responseStatusHelper.requests.request.getPaymentInfo().getFixed();
        String hourly_price=SharedHelper.getKey(context, "currency") + responseStatusHelper.requests.request.getPaymentInfo().getTimePrice();
        String tax_fare = SharedHelper.getKey(context, "currency") +responseStatusHelper.requests.request.getPaymentInfo().getTax() ;
        String total_fare = SharedHelper.getKey(context, "currency") + responseStatusHelper.requests.request.getPaymentInfo().getTotal();
        String wallet_detection = SharedHelper.getKey(context, "currency") + responseStatusHelper.requests.request.getPaymentInfo().getWallet();
        // Amount paid repeats the total.
        String amount_paid = SharedHelper.getKey(context, "currency") + responseStatusHelper.requests.request.getPaymentInfo().getTotal();
        String promotion_applied =  SharedHelper.getKey(context, "currency") + responseStatusHelper.requests.request.getPaymentInfo().getDiscount();

        lblBasePrice.setText(base_price);
        lblHourlyFareInvoice.setText(hourly_price);
        lblTaxFare.setText(tax_fare);
        lblTotal.setText(total_fare);
        lblWalletDetection.setText(wallet_detection);
        lblAmountPaid.setText(amount_paid);
        lblPaymentTypeInvoice.setText(responseStatusHelper.requests.request.getPayment_mode());
        lblPromotionApplied.setText(promotion_applied);

        // Only the exact string "CASH" picks payment_icon. Any other mode, including lower-case
        // "cash", shows the visa drawable.
        if (responseStatusHelper.requests.request.getPayment_mode().equals("CASH")) {
            imgPaymentTypeInvoice.setImageResource(R.drawable.payment_icon);
        } else {
            imgPaymentTypeInvoice.setImageResource(R.drawable.visa);
        }
        txtUserName03.setText(responseStatusHelper.requests.request.getUserInfo().getFullName());
        // The picture loads only when the image URL is not blank after trimming; otherwise the
        // layout's image stays. NO_CACHE skips Picasso's memory cache so the picture is fetched
        // fresh.
        if (!AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture()).trim().equals("")) {
            Picasso.get().load(AppHelper.getImageUrl(responseStatusHelper.requests.request.getUserInfo().getPicture())).memoryPolicy(MemoryPolicy.NO_CACHE).placeholder(R.drawable.ic_dummy_user).error(R.drawable.ic_dummy_user).into(imgUser03);
        }
        ratingUser03.setRating(Float.valueOf(responseStatusHelper.requests.request.getUserInfo().getRating()));

        // The massage duration is read as whole seconds and turned into milliseconds for TimeUnit.
        // Hours do not wrap at 24, so 90000 s shows "25:00:00".
        long duration = Long.valueOf(responseStatusHelper.requests.request.getMassageDuration()) * 1000;

        // Shows hours, then minutes and seconds within the hour. For 3725 s: 1 hour, 62
        // minutes minus 60 gives 02, and 3725 minus 3720 seconds gives 05, so "01:02:05".
        String time = String.format("%02d:%02d:%02d", TimeUnit.MILLISECONDS.toHours(duration), TimeUnit.MILLISECONDS.toMinutes(duration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(duration)), TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
        lblTimerText1.setText(time);
    }

    private void setOnClickListener() {
        btnPayNow.setOnClickListener(view -> updateStatus());

        imgUser03.setOnClickListener(view -> showUserProfileActivity());

        imgCall1.setOnClickListener(view -> MassageRequestUtils.showCallDialog(activity, responseStatusHelper.requests.request.getUserInfo().getMobile()));
    }

    /**
     * The progress dialog stays up until the reply arrives. Only success moves on to the review
     * screen. On error the dialog closes and the invoice stays, so btnPayNow can be pressed again.
     */
    private void updateStatus() {
        customDialog.show();
        MassageRequestUtils.updateStatus("COMPLETED", responseStatusHelper.requests.getRequestId(), context, new VolleyResponseListener() {
            @Override
            public void onResponse(JSONObject response) {
                customDialog.dismiss();
                showReviewFragment();
            }

            @Override
            public void onError(VolleyError error) {
                customDialog.dismiss();
            }
        });
    }

    private void showReviewFragment() {
        // Skipped when the fragment is no longer attached, since there is then no activity whose
        // fragment manager could do the swap.
        if (getActivity() != null) {
            Fragment fragment = new SubmitReviewFragment();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            // The review screen slides in with slide_top, and the invoice gets no exit animation.
            fragmentTransaction.setCustomAnimations(R.anim.slide_top, 0);
            fragmentTransaction.replace(R.id.frame_layout, fragment);
            // This is a plain commit(), so the activity must not yet have saved its state when the
            // reply arrives.
            fragmentTransaction.commit();
        }
    }

    private void showUserProfileActivity() {
        // The profile screen gets the client's user id and the service type name as extras.
        Intent intent = new Intent(context, ShowProfile.class);
        intent.putExtra("user_id", responseStatusHelper.requests.request.getUserInfo().getId());
        intent.putExtra("service_type", responseStatusHelper.requests.request.serviceType.getName());
        startActivity(intent);
    }
}
