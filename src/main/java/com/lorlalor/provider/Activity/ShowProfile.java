package com.lorlalor.provider.Activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorlalor.provider.Fragments.ServiceFlowFragment;
import com.lorlalor.provider.Helper.AppHelper;
import com.lorlalor.provider.R;
import com.lorlalor.provider.api.ResponseStatusHelper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * The client of the current request: picture, name, rating and the service booked. It is started
 * with the client's user_id and the service_type, and reads the client from the request the app
 * holds.
 */
public class ShowProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_profile);
        findViewById(R.id.backArrow).setOnClickListener(view -> finish());
        ImageView imageViewPicture = findViewById(R.id.imageViewPicture);
        TextView textViewName = findViewById(R.id.textViewName);
        RatingBar ratingBar = findViewById(R.id.ratingBar);
        TextView textViewService = findViewById(R.id.textViewService);

        textViewService.setText(getIntent().getStringExtra("service_type"));
        ResponseStatusHelper.User user = ServiceFlowFragment.mainResponseStatusHelper.requests.request.getUserInfo();
        if (!String.valueOf(getIntent().getStringExtra("user_id")).equals(user.getId())) {
            return;
        }
        textViewName.setText(user.getFullName());
        try {
            ratingBar.setRating(Float.parseFloat(user.getRating()));
        } catch (NumberFormatException e) {
            // no rating yet: the bar stays empty
        }
        if (!AppHelper.getImageUrl(user.getPicture()).isEmpty()) {
            Picasso.get().load(AppHelper.getImageUrl(user.getPicture())).memoryPolicy(MemoryPolicy.NO_CACHE)
                    .placeholder(R.drawable.ic_dummy_user).error(R.drawable.ic_dummy_user).into(imageViewPicture);
        }
    }
}
