/*
 * Shows one tutorial page. The title, text and image resource ids travel in the fragment's
 * arguments Bundle, so they survive when the fragment is recreated. The three-argument constructor
 * stores the ids, and onViewCreated reads them back into the inflated layout.
 */
package com.norvedex.radar.mapapp22.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvedex.radar.mapapp22.base.R;

/**
 * One page of the old tutorial (adapter/TutorialPagerAdapter): a title, a text and an image, each
 * a resource id; a value of 0 or less leaves its view hidden.
 */
public class TutorialFragment extends Fragment {

    /**
     * The system needs this constructor to recreate the fragment, and it restores the arguments
     * Bundle along with it. Used alone, it sets no arguments, so requireArguments throws in
     * onViewCreated.
     */
    public TutorialFragment() {
    }

    public TutorialFragment(int title, int text, int image) {
        Bundle args = new Bundle();
        args.putInt("title", title);
        args.putInt("text", text);
        args.putInt("image", image);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_base_tutorial, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        // A missing key reads as 0, so its text view is hidden.
        show(view.findViewById(R.id.tutorial_text_1), args.getInt("title"));
        show(view.findViewById(R.id.tutorial_text_2), args.getInt("text"));
        // This page never uses the third and fourth text views.
        view.findViewById(R.id.tutorial_text_3).setVisibility(View.GONE);
        view.findViewById(R.id.tutorial_text_4).setVisibility(View.GONE);
        ImageView image = view.findViewById(R.id.tutorial_image);
        // With an image id of 0 or less, the image view is left as the layout inflated it.
        if (args.getInt("image") > 0) image.setImageResource(args.getInt("image"));
    }

    private static void show(TextView view, int res) {
        if (res > 0) view.setText(res);
        view.setVisibility(res > 0 ? View.VISIBLE : View.GONE);
    }
}
