/*
 * Shows a list of challenge entities as cards in a RecyclerView, in one of two modes picked by the
 * constructor's type: 1 gives owned challenges with a status icon, any other value gives available
 * challenges with a joining fee. Entities flagged as headers show only their header text. Tapping
 * a normal card opens a detail screen with the entity found at the card's tagged position. Owned
 * cards open only when their status is Active or Won. Available cards open through
 * startActivityForResult with request code 100, the code
 * ChallengesNewMainActivity.onActivityResult checks. The list is kept by reference, so its owner
 * changes it in place and then calls notifyDataSetChanged.
 */
package com.dravavik.challengesnew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravavik.bledemo.animationutil.AnimUtil;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

public class ChallengesNewAdapter extends RecyclerView.Adapter<ChallengesNewAdapter.SectionViewHolder> {

    /**
     * The same list object the owning fragment fills, so getItemCount and binding see its changes
     * once the owner notifies.
     */
    private ArrayList<ChallengeMyAllEntity> challengeMyAllEntityArrayList;

    Context mContext;

    Picasso picasso;
    /**
     * 1 selects owned-challenge binding and click rules; every other value selects the
     * available-challenge ones.
     */
    int type;

    public ChallengesNewAdapter(Context mContext, ArrayList<ChallengeMyAllEntity> challengeMyAllEntityArrayList,int type) {
        this.challengeMyAllEntityArrayList = challengeMyAllEntityArrayList;
        this.mContext = mContext;
        this.type = type;
    }

    /**
     * Looks up each card's child views once so binding does not search the layout again;
     * placeholder is handed to the image loader together with ivChallenge.
     */
    public class SectionViewHolder extends RecyclerView.ViewHolder {

        TextView tvChallengeTitle, tvSubHeading, tvWinningAmount;

        ImageView ivChallenge, ivChallengeStatus;
        LinearLayout placeholder;
        CardView cvChallenge;

        public SectionViewHolder(View view) {
            super(view);
            placeholder = (LinearLayout) itemView.findViewById(com.example.mevoblogs.R.id.main_progress);
            tvChallengeTitle = (TextView) itemView.findViewById(R.id.tvChallengeTitle);
            tvSubHeading = (TextView) itemView.findViewById(R.id.tvSubHeading);
            tvWinningAmount = (TextView) itemView.findViewById(R.id.tvWinningAmount);

            ivChallenge = (ImageView) itemView.findViewById(R.id.ivChallenge);
            cvChallenge = (CardView) itemView.findViewById(R.id.cvChallenge);
            ivChallengeStatus = (ImageView) itemView.findViewById(R.id.ivChallengeStatus);
        }
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_challengesnew, parent, false);

        return new SectionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final SectionViewHolder holder, final int position) {

        final ChallengeMyAllEntity challengeMyAllEntity = challengeMyAllEntityArrayList.get(position);

        // The section headers the owned-challenges response adds show their text alone and open
        // nothing.
        boolean isHeader = Boolean.TRUE.equals(challengeMyAllEntity.getIsHeader());
        // Set for both row kinds because cards are recycled: a card that last showed a header must
        // get its image and amount back.
        holder.ivChallenge.setVisibility(isHeader ? View.GONE : View.VISIBLE);
        holder.tvWinningAmount.setVisibility(isHeader ? View.GONE : View.VISIBLE);
        if (isHeader) {
            holder.tvChallengeTitle.setText(challengeMyAllEntity.getHeader());
            holder.tvSubHeading.setVisibility(View.GONE);
            holder.ivChallengeStatus.setVisibility(View.GONE);
            holder.placeholder.setVisibility(View.GONE);
            // Clearing the listener stops a recycled header card from keeping the click handler of
            // the row it showed before.
            holder.cvChallenge.setOnClickListener(null);
            return;
        }

        holder.tvChallengeTitle.setText(challengeMyAllEntity.getChallengeName());
        holder.tvWinningAmount.setText("Winning Amount: " + challengeMyAllEntity.getCreditsPot()+" credits");
        holder.ivChallenge.setTag(challengeMyAllEntity.getImageUrl());
        // The click handler reads the position from this tag when tapped. A card rebound at
        // position 3 is retagged 3, so the handler opens entity 3.
        holder.cvChallenge.setTag(position);
        if(type==1) { // owned challenge
            holder.tvSubHeading.setVisibility(View.GONE);
            holder.ivChallengeStatus.setVisibility(View.VISIBLE);
            // Reset to full opacity because a Disqualified row dims the card to 0.7, and a
            // recycled card would otherwise stay dimmed.
            holder.cvChallenge.setAlpha(1f);
            // Only the strings Active, Disqualified and Won choose an icon; any other status sets
            // no image here.
            if(challengeMyAllEntity.getChallengeStatus().equals("Active")){
                holder.ivChallengeStatus.setImageResource(R.drawable.ic_challengeactive);
            }
            else if(challengeMyAllEntity.getChallengeStatus().equals("Disqualified")){
                holder.ivChallengeStatus.setImageResource(R.drawable.ic_disqualified);
                holder.cvChallenge.setAlpha((float) 0.7);
            }
            else if(challengeMyAllEntity.getChallengeStatus().equals("Won")){
                holder.ivChallengeStatus.setImageResource(R.drawable.ic_won);
            }
        }
        else{ // available challenges
            holder.ivChallengeStatus.setVisibility(View.GONE);
            holder.tvSubHeading.setVisibility(View.VISIBLE);
            holder.tvSubHeading.setText("Joining fee: "+challengeMyAllEntity.getCredits()+" credits");
        }

        AnimUtil.makeImageRequestSpinKit(holder.ivChallenge,holder.placeholder,challengeMyAllEntity.getImageUrl(),mContext);


        holder.cvChallenge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type==1){
                    // Disqualified challenges open nothing. The entity sent is looked up again by
                    // the card's tag and passed as a Serializable extra named Challenge.
                    if((challengeMyAllEntity.getChallengeStatus().equals("Active")||challengeMyAllEntity.getChallengeStatus().equals("Won"))&&challengeMyAllEntityArrayList.size()>0){
                        Intent intent = new Intent(mContext, ChallengeIndividualDetailNew.class);
                        intent.putExtra("Challenge", (Serializable) challengeMyAllEntityArrayList.get((Integer) holder.cvChallenge.getTag()));
                        mContext.startActivity(intent);
                    }
                }
                else {
                    // The size check stops a lookup in an empty list.
                    if (challengeMyAllEntityArrayList.size() > 0) {
                        Intent intent = new Intent(mContext, ChallengesDetailActivity.class);
                        intent.putExtra("Challenge", (Serializable) challengeMyAllEntityArrayList.get((Integer) holder.cvChallenge.getTag()));
                        ((Activity) mContext).startActivityForResult(intent, 100);
                    }
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        // Header rows count as items, so this is entities plus headers.
        return challengeMyAllEntityArrayList.size();
    }

}
