/*
 * Shows a tappable body diagram for strength exercises, switching between male and female figures
 * and between front and back views. onCreateView inflates the layout and wires three controls: the
 * gender labels set the switch, the switch reloads a front figure, and the rotate icon toggles
 * front and back. Every reload follows the same order: decode the body bitmap into frontPos,
 * rebuild pointsFront with one of the four setUpPoints methods, then give frontPos a new
 * NoteImageAdapterImpl over that list. isBack and the switch's checked state together pick which
 * of the four images and point sets is shown.
 */
package com.valnetor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnenex.PurchaseHandler;
import com.dravavik.bledemo.dravavik.AppSharedData;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.torvetro.zonemap.util.BitmapUtils;
import com.torvetro.zonemap.view.NoteImageView;

import java.util.ArrayList;
import java.util.List;

public class ExerciseStrengthFragment extends Fragment {


    private NoteImageView frontPos;
    private Context mContext;
    /**
     * Holds the point set currently handed to the adapter; despite the name it is also filled with
     * back-view items, and each setUpPoints call assigns a fresh list rather than clearing the old
     * one.
     */
    private List<AnatomyItem> pointsFront;
    private PurchaseHandler purchaseworkout;
    private AppSharedData mSahredData;

    /**
     * Unchecked means the male figure and checked means the female one, as the label listeners and
     * the checked-change branches show.
     */
    private SwitchCompat switch_compat;
    private TextView female;
    private TextView male;
    /**
     * True while a back view is shown; the rotate icon flips it, and any change of the gender
     * switch resets it to false.
     */
    private Boolean isBack = false;
    private ImageView ivRotate;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; all
     * setup waits for onAttach and onCreateView.
     */
    public ExerciseStrengthFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for onCreateView, which runs after onAttach, to build the purchase handler and the
        // shared data object.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_anatomy, container, false);
        frontPos = (NoteImageView) view.findViewById(R.id.front_pos_male);
        // A new PurchaseHandler and AppSharedData are built on every onCreateView from the context
        // saved in onAttach.
        purchaseworkout = new PurchaseHandler(mContext, PurchaseHandler.PremiumFeature.Workout);
        mSahredData = new AppSharedData(mContext);
        if (purchaseworkout != null && purchaseworkout.isFeatureUnlocked()) {
            frontPos.isPremium(true);
        } else {
            frontPos.isPremium(true);
        }

        switch_compat = (SwitchCompat) view.findViewById(R.id.switch_compat);
        ivRotate = (ImageView) view.findViewById(R.id.ivRotate);
        // The two gender label ids come from a different library's R class than the other views in
        // this layout.
        female = (TextView) view.findViewById(mig.mebase.handler.R.id.female);
        male = (TextView) view.findViewById(mig.mebase.handler.R.id.male);
        // A label tap only sets the switch; CompoundButton calls its listener only when the
        // checked state actually changes, so tapping the label already selected reloads nothing.
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch_compat.setChecked(true);
            }
        });
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch_compat.setChecked(false);
            }
        });
        switch_compat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A gender change always lands on the front view, so isBack is cleared before
                // either branch loads a front image.
                isBack = false;
                // Example: tapping the male label while the female figure is shown unchecks the
                // switch and reaches this branch, which decodes male_front, builds the seven male
                // front points and passes "male" to setAvatar; the other branch does the same with
                // female_front and "female".
                if (!isChecked) {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.male_front);
                    frontPos.setBackImage(bmp);
                    setUpPointsMale();
                    // The adapter is built only after setUpPointsMale has assigned the new list;
                    // built earlier, it would wrap the previous point set.
                    frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
                    mSahredData.setAvatar("male");

                } else {
                    Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.female_front);
                    frontPos.setBackImage(bmp);
                    setUpPointsFemale();
                    frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
                    mSahredData.setAvatar("female");
                }
            }
        });

        // Initial state is the male front points, matching isBack false; unlike the switch
        // listener, this decodes no bitmap and stores no avatar.
        setUpPointsMale();
        frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
        frontPos.setAllowTransparent(false);

        // Toggles between the front and back view of the selected body
        ivRotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: with the switch unchecked and isBack false, one tap sets isBack true and
                // loads male_back with six back points; a second tap clears isBack and restores
                // male_front with seven points. The gender is read from the switch on each tap, so
                // rotating keeps the current figure.
                if (isBack) {
                    isBack = false;
                    if (!switch_compat.isChecked()) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.male_front);
                        frontPos.setBackImage(bmp);
                        setUpPointsMale();
                        frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
                    } else {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.female_front);
                        frontPos.setBackImage(bmp);
                        setUpPointsFemale();
                        frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
                    }
                } else {
                    isBack = true;
                    if (!switch_compat.isChecked()) {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.male_back);
                        frontPos.setBackImage(bmp);
                        setUpPointsMaleBack();
                        frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
                    } else {
                        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.female_back);
                        frontPos.setBackImage(bmp);
                        setUpPointsFemaleBack();
                        frontPos.setAdapter(new NoteImageAdapterImpl(pointsFront, getActivity()));
                    }
                }
            }
        });

        return view;

    }


    /**
     * Builds the seven male front items, with every PointF coordinate between 0 and 1.
     * getActivity() must be non-null here, which holds only while the fragment is attached.
     */
    private void setUpPointsMale() {
        pointsFront = new ArrayList<>();

        // Both bitmap arguments are converted separately from the same demo_shape drawable, so
        // each item carries two bitmaps of the same image and one call creates fourteen bitmaps.
        pointsFront.add(new AnatomyItem("Shoulders", new PointF(0.285f, 0.22f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Abs", new PointF(0.493f, 0.395f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Forearm", new PointF(0.25f, 0.48f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Obliques", new PointF(0.70f, 0.40f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Chest", new PointF(0.63f, 0.25f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Biceps", new PointF(0.27f, 0.315f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Quads", new PointF(0.63f, 0.60f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));
    }

    /**
     * Uses the same seven muscle names as the male front set but different positions. For example,
     * Biceps sits at (0.13, 0.30) here instead of (0.27, 0.315), and Forearm at (0.16, 0.41)
     * instead of (0.25, 0.48).
     */
    private void setUpPointsFemale() {
        pointsFront = new ArrayList<>();

        pointsFront.add(new AnatomyItem("Shoulders", new PointF(0.255f, 0.20f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Abs", new PointF(0.488f, 0.355f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Forearm", new PointF(0.16f, 0.41f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Obliques", new PointF(0.625f, 0.40f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Chest", new PointF(0.518f, 0.28f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Biceps", new PointF(0.13f, 0.30f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Quads", new PointF(0.61f, 0.60f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));
    }

    /**
     * The back view has six items instead of seven, replacing the front muscles with Traps,
     * Glutes, Triceps, Hamstrings, Calves and Lower back. The list still goes into pointsFront,
     * which the rotate listener hands to the adapter right after this call.
     */
    private void setUpPointsMaleBack() {
        pointsFront = new ArrayList<>();

        pointsFront.add(new AnatomyItem("Traps", new PointF(0.6f, 0.22f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Glutes", new PointF(0.393f, 0.485f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Triceps", new PointF(0.25f, 0.31f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Hamstrings", new PointF(0.61f, 0.60f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Calves", new PointF(0.65f, 0.85f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Lower back", new PointF(0.45f, 0.41f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));
    }

    /**
     * Uses the same six back names as setUpPointsMaleBack. Glutes, Hamstrings and Lower back keep
     * the male coordinates, while Traps, Triceps and Calves are placed slightly differently.
     */
    private void setUpPointsFemaleBack() {
        pointsFront = new ArrayList<>();

        pointsFront.add(new AnatomyItem("Traps", new PointF(0.6f, 0.21f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Glutes", new PointF(0.393f, 0.485f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Triceps", new PointF(0.18f, 0.29f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Hamstrings", new PointF(0.61f, 0.60f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Calves", new PointF(0.68f, 0.83f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));

        pointsFront.add(new AnatomyItem("Lower back", new PointF(0.45f, 0.41f),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape)),
                BitmapUtils.resAsBitmap(ContextCompat.getDrawable(getActivity().getApplicationContext(), R.drawable.demo_shape))));
    }
}
