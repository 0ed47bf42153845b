/*
 * Shows a fixed list of four other apps in a vertical RecyclerView. onCreate first builds the list
 * of ModelOtherApps entries in prepareList, then init binds it to an AdapterOtherApps. Each entry
 * carries a name, a description, a store link and a drawable icon, and the list order is the
 * display order.
 */
package com.landero.easypaisa.Activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Adapters.AdapterOtherApps;
import com.landero.easypaisa.Modals.ModelOtherApps;
import com.landero.easypaisa.R;

import java.util.ArrayList;
import java.util.List;

public class OtherAppsActvity extends AppCompatActivity {

    List<ModelOtherApps> otherAppsList;
    RecyclerView recyclerView;
    AdapterOtherApps adapterOtherApps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_apps_actvity);
        // Must run before init, because init hands otherAppsList to the adapter; in the other
        // order, the adapter would receive null.
        prepareList();
        init();
    }

    void init() {
        recyclerView = findViewById(R.id.recycleOtherApps);
        // A LinearLayoutManager with this context lays the items out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a reference to this list and this activity as its context.
        adapterOtherApps = new AdapterOtherApps(otherAppsList, this);
        recyclerView.setAdapter(adapterOtherApps);

    }

    void prepareList() {
        // Builds a new list on each call; entries are added in the order they are shown.
        otherAppsList = new ArrayList<>();

        // Every entry sets the same four fields; the image is a drawable resource ID, not a
        // bitmap.
        ModelOtherApps s1 = new ModelOtherApps();
        s1.setAppName("Calculator Pro Latest 2019");
        s1.setAppDescription("By Using Calculator Pro Latest 2019 you can edit and comment specific entries in whole calculation.\nMake a title to every entry and get picture of it.. and send to your love one..\nEnjoy");
        s1.setAppLink("https://play.google.com/store/apps/details?id=com.landero.calculatorPro");
        s1.setAppImage(R.drawable.icon1);
        otherAppsList.add(s1);
        ModelOtherApps s2 = new ModelOtherApps();
        s2.setAppName("Creative Quotation");
        s2.setAppDescription("Creative Quotation helps you in handling your business by providing you facility to generate and create Quotations/Invoices from everywhere either you are in the shopping or somewhere on picnic.No more difficulties in managing your business.");
        s2.setAppLink("https://play.google.com/store/apps/details?id=com.creativelogics.quotationmaker");
        s2.setAppImage(R.drawable.icon_quatation);
        otherAppsList.add(s2);

        ModelOtherApps s3 = new ModelOtherApps();
        s3.setAppName("Scanner QR*");
        s3.setAppDescription("Scanner QR* make you able to scan all types of QR codes. And also make you able generate all types of QR codes.\nIt Provide a beautiful interface where you can provide your contents to convert them in QR code. \nIt provides a history of QR codes either you scanned it or generated it with detailed information like date and time ");
        s3.setAppLink("https://play.google.com/store/apps/details?id=com.creativelogics.scanner");
        s3.setAppImage(R.drawable.app_icon_scanner);
        otherAppsList.add(s3);

        ModelOtherApps s4 = new ModelOtherApps();
        s4.setAppName("Dose Care");
        s4.setAppDescription("Dose Care is an application who care about your dose timings while you are in your busy schedule.\nYou can record dose with images and for different patients.");
        s4.setAppLink("https://play.google.com/store/apps/details?id=com.landero.dosecare");
        s4.setAppImage(R.drawable.dose_care_icon);
        otherAppsList.add(s4);
    }
}
