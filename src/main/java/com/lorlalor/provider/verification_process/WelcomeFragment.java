/*
 * Shows the first screen of the verification flow: it inflates its layout, animates the image,
 * texts and button into view, and moves on to GovIdFirstFragment when the button is pressed.
 * onCreateView calls findVisualElements before startAnimations and setOnClickListener, because
 * both of those use the view fields it fills.
 */
package com.lorlalor.provider.verification_process;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.lorlalor.provider.R;

import java.util.Objects;

public class WelcomeFragment extends Fragment {

    private ImageView imageViewWelcome;
    private TextView textViewWelcome,textViewWelcomeDescription;
    private Button buttonGetStarted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vp_fragment_first,container,false);
        findVisualElements(view);
        startAnimations();
        setOnClickListener();
        return view;
    }

    private void setOnClickListener() {
        buttonGetStarted.setOnClickListener(view -> {
            // Replaces whatever is in the host activity's R.id.frame_layout with
            // GovIdFirstFragment. There is no addToBackStack call, so Back does not undo this
            // transaction.
            Fragment fragment = new GovIdFirstFragment();
            // requireNonNull throws NullPointerException if the fragment is no longer attached to
            // an activity when the button is clicked.
            FragmentTransaction transaction = Objects.requireNonNull(
                    getActivity())
                    .getSupportFragmentManager()
                    .beginTransaction();
            transaction.setCustomAnimations(
                    R.anim.enter_from_right2,
                    R.anim.exit_to_right2,
                    R.anim.enter_from_left2,
                    R.anim.exit_to_left2);

            transaction.replace(R.id.frame_layout, fragment);
            transaction.commit();
        });
    }

    private void findVisualElements(View view) {
        imageViewWelcome = view.findViewById(R.id.imageViewWelcome);
        textViewWelcome = view.findViewById(R.id.textViewWelcome);
        textViewWelcomeDescription = view.findViewById(R.id.textViewWelcomeDescription);
        buttonGetStarted = view.findViewById(R.id.buttonGetStarted);
    }

    private void startAnimations() {
        Animation imageAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.image_animation);
        // One Animation object is shared by the three views below, so they slide in together on
        // the same timing.
        Animation fromBottomAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.from_bottom);
        imageViewWelcome.startAnimation(imageAnimation);
        textViewWelcome.startAnimation(fromBottomAnimation);
        textViewWelcomeDescription.startAnimation(fromBottomAnimation);
        buttonGetStarted.startAnimation(fromBottomAnimation);
    }
}
