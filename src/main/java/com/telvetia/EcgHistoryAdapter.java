package com.telvetia;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvetia.updateapp.EcgEntity;
import com.evnomex.fitness.fitnesstracker.walkingjogginghrbp.echotrackers.R;

import java.util.ArrayList;

/**
 * Binds ECG history rows and shows a date label only where a row's date differs from the previous
 * row's date.
 */
public class EcgHistoryAdapter extends RecyclerView.Adapter<EcgHistoryAdapter.ViewHolderList> {


    ArrayList<EcgEntity> ecglist;
    Context context;
    /**
     * Date of the most recent date label shown. Rows are compared against their list neighbour,
     * not against it.
     */
    String strdate=null;

    public EcgHistoryAdapter(ArrayList<EcgEntity> ecglist, Context mycontext) {
        this.ecglist = ecglist;
        this.context = mycontext;
    }

    @NonNull
    @Override
    public ViewHolderList onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.ecg_item_history, viewGroup, false);
        return new ViewHolderList(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolderList holder, int i) {
        final EcgEntity ecgBean = ecglist.get(i);
        holder.txt_ecg_time.setText(ecgBean.getTime24format());
       // The first row always shows its date and resets the tracked date. Later rows hide the
       // label when the date matches the previous row's date, ignoring case.
       if(i==0) {
           holder.txttime_date.setVisibility(View.VISIBLE);
           holder.txttime_date.setText(ecglist.get(0).getDate());
           strdate=ecglist.get(0).getDate();
       }else{
           if(ecglist.get(i-1).getDate().equalsIgnoreCase(ecglist.get(i).getDate())) {
               holder.txttime_date.setVisibility(View.GONE);
           }else{
               holder.txttime_date.setVisibility(View.VISIBLE);
               holder.txttime_date.setText(ecglist.get(i).getDate());
               strdate=ecglist.get(i).getDate();
           }
       }
     holder.show_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the report for the captured entry, so the tapped row's data goes to
                // EcgReportView.
                Intent i = new Intent(context, EcgReportView.class);
                i.putExtra("ecgdata", ecgBean);
                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ecglist.size();
    }


    public class ViewHolderList extends RecyclerView.ViewHolder {
        TextView txt_ecg_time, txttime_date;
        LinearLayout show_report;

        public ViewHolderList(View itemView) {
            super(itemView);

            txt_ecg_time = itemView.findViewById(R.id.txttime_id);
            txttime_date = itemView.findViewById(R.id.txttime_date);
            show_report = itemView.findViewById(R.id.show_report);

        }
    }
}
