/*
 * Shows other apps as cards, each with an image, name and description from its ModelOtherApps
 * entry. Tapping a card opens that entry's link with an ACTION_VIEW intent, started on the context
 * given to the constructor, so the system picks an app that can handle the link.
 */
package com.landero.easypaisa.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Modals.ModelOtherApps;
import com.landero.easypaisa.R;

import java.util.List;

public class AdapterOtherApps extends RecyclerView.Adapter<AdapterOtherApps.MyViewholder> {

    /**
     * Holds only the most recently inflated row; each onCreateViewHolder call overwrites it.
     */
    View view;
    List<ModelOtherApps> otherAppsList;
    Context context;

    public AdapterOtherApps(List<ModelOtherApps> otherAppsList, Context context) {
        this.otherAppsList = otherAppsList;
        this.context = context;
    }

    @NonNull
    @Override
    public MyViewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_other_apps, parent, false);
        return new MyViewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewholder holder, final int position) {
        holder.appImage.setImageResource(otherAppsList.get(position).getAppImage());
        holder.textAppName.setText(otherAppsList.get(position).getAppName());
        holder.txtAppDesc.setText(otherAppsList.get(position).getAppDescription());

        // The listener captures the position passed at bind time and reads the list entry at that
        // index when clicked.
        holder.layoutParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String openlink = otherAppsList.get(position).getAppLink();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(openlink));
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return otherAppsList.size();
    }

    /**
     * Looks up the four row views once per holder, so binding only sets their contents.
     */
    public class MyViewholder extends RecyclerView.ViewHolder {
        TextView textAppName, txtAppDesc;
        ImageView appImage;
        CardView layoutParent;

        public MyViewholder(@NonNull View itemView) {
            super(itemView);
            textAppName = itemView.findViewById(R.id.txtAppName);
            txtAppDesc = itemView.findViewById(R.id.txtAppDesc);
            appImage = itemView.findViewById(R.id.imagAnothApp);
            layoutParent = itemView.findViewById(R.id.parentL);
        }
    }
}
