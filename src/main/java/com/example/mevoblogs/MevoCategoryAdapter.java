/*
 * Shows categories as rows, each with a title and a blog count in parentheses. Tapping a row opens
 * MevoBlogListActivity filtered to that category. It reads three parallel lists supplied by the
 * caller and keeps their references.
 */
package com.example.mevoblogs;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class MevoCategoryAdapter extends RecyclerView.Adapter<MevoCategoryAdapter.ViewHolder> {
    LayoutInflater layoutInflater;
    ArrayList<String>category_id_array=new ArrayList<>();
    ArrayList<String>category_title_array=new ArrayList<>();
    ArrayList<String >total_array=new ArrayList<>();
    Context context;

    /**
     * The lists are kept, not copied, so they must stay the same length while the adapter is in
     * use.
     */
    MevoCategoryAdapter(Context context,
                        ArrayList<String>category_id_array,
                        ArrayList<String>category_title_array,
                        ArrayList<String>total_array)
    {
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.category_id_array=category_id_array;
        this.category_title_array=category_title_array;
        this.total_array=total_array;
        System.out.println("Category_adapter.Category_adapter-------  "+total_array.size());

    }

    @Override
    public MevoCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=layoutInflater.inflate(R.layout.category_adapter,parent,false);
        return new MevoCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MevoCategoryAdapter.ViewHolder holder, final int position) {

        holder.category_name.setText(category_title_array.get(position));

        // A total of "12" is shown as " (12)".
        holder.number.setText(" ("+total_array.get(position)+")");

       // A new listener is set on every bind, so a recycled row always opens the category it
       // currently shows.
       holder. parentLinearLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent=new Intent(context,MevoBlogListActivity.class);
               // These five extras use the same keys and "NA" placeholders as
               // MevoBlogManager.callMevoBlogListActivity.
               intent.putExtra("blog_type_key","category");
               intent.putExtra("blog_category_id_key",category_id_array.get(position));
               intent.putExtra("blog_tag_key","NA");
               intent.putExtra("profile_id_key","NA");
               intent.putExtra("blog_title_key",category_title_array.get(position));
               context.startActivity(intent);


           }
       });




    }


    @Override
    public int getItemCount() {
        // The count comes from the id list alone; the title and total lists must hold at least as
        // many entries, or binding throws.
        return category_id_array.size();
    }


    /**
     * Holds the title, count and clickable container views of one row, looked up once when the row
     * is created.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView category_name, number;
        LinearLayout parentLinearLayout;

        public ViewHolder(View itemView) {
            super(itemView);

            category_name = itemView.findViewById(R.id.category_name);
            number = itemView.findViewById(R.id.number);
            parentLinearLayout = itemView.findViewById(R.id.parentLinearLayout);
        }
    }



}
