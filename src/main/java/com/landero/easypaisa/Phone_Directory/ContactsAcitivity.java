/*
 * Lists saved contacts from DbHelper in a RecyclerView through AdapterContacts and shows an
 * empty-state card when there are none. A floating action menu with a single entry opens
 * AddNewContact. In onPostResume the list is read again and a new adapter is set, so additions and
 * edits made on other screens show up each time the activity comes back to the front. init must
 * run before setFloatingButton and setListeners, which use rfaContent and the views it creates.
 * Clicks on the banner ad are counted in Config.addClickValue.
 */
package com.landero.easypaisa.Phone_Directory;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landero.easypaisa.Config;
import com.landero.easypaisa.DbHelper;
import com.landero.easypaisa.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionButton;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionHelper;
import com.wangjie.rapidfloatingactionbutton.RapidFloatingActionLayout;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RFACLabelItem;
import com.wangjie.rapidfloatingactionbutton.contentimpl.labellist.RapidFloatingActionContentLabelList;

import java.util.ArrayList;
import java.util.List;

public class ContactsAcitivity extends AppCompatActivity implements RapidFloatingActionContentLabelList.OnRapidFloatingActionContentLabelListListener {
    RecyclerView recyclerView;
    /**
     * This empty list is replaced by DbHelper's list in onCreate and again on each updateRecycle.
     */
    List<Contact> contactList = new ArrayList<>();
    DbHelper dbHelper;
    AdapterContacts adapterContacts;
    CardView noContactLayout;
    RapidFloatingActionContentLabelList rfaContent;
    private RapidFloatingActionHelper rfabHelper;
    private RapidFloatingActionButton rfaBtn;
    private RapidFloatingActionLayout rfaLayout;


    AdView mAdView;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contacts_acitivity);
        dbHelper = new DbHelper(this);
        // The adapter is first attached in onPostResume, which runs after onCreate, so this early
        // load is reloaded before anything is shown.
        contactList = dbHelper.getAllContacts();
        getSupportActionBar().setTitle("Contacts");

        init();
        setFloatingButton();
        setListeners();

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Adds one to the shared static counter for each banner click; this class never
                // resets it.
                Config.addClickValue = Config.addClickValue + 1;

            }
        });


    }

    void init() {
        recyclerView = findViewById(R.id.recyle_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // Must exist before setFloatingButton fills it and setListeners registers this activity on
        // it.
        rfaContent = new RapidFloatingActionContentLabelList(this);
        rfaLayout = findViewById(R.id.activity_main_rfal);
        rfaBtn = findViewById(R.id.activity_main_rfab);

        noContactLayout = findViewById(R.id.noContactLayout_Contacts);


    }

    void setListeners() {
        rfaContent.setOnRapidFloatingActionContentLabelListListener(this);

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        updateRecycle();

    }

    void setFloatingButton() {
        List<RFACLabelItem> items = new ArrayList<>();

        // The single item sits at position 0, which both click handlers check.
        items.add(new RFACLabelItem<Integer>()
                .setLabel("Add Contact")
                .setResId(R.drawable.rfab__drawable_rfab_default)
                .setIconNormalColor(getResources().getColor(R.color.colorPrimaryDark))
                .setIconPressedColor(0xffbf360c)
                .setLabelColor(Color.BLACK)
                .setWrapper(0)
        );


        rfaContent
                .setItems(items)
                .setIconShadowRadius(5)
                .setIconShadowColor(0xff888888)
                .setIconShadowDy(5);

        // build links the layout, button and content so the button opens and closes the label
        // list.
        rfabHelper = new RapidFloatingActionHelper(
                this,
                rfaLayout,
                rfaBtn,
                rfaContent
        ).build();

    }

    @Override
    public void onRFACItemLabelClick(int position, RFACLabelItem item) {
        // The label click collapses the menu itself; the icon click below does not.
        if (position == 0) {
            Intent intent = new Intent(this, AddNewContact.class);
            startActivity(intent);
            rfaLayout.collapseContent();
        }
    }

    @Override
    public void onRFACItemIconClick(int position, RFACLabelItem item) {
        if (position == 0) {
            Intent intent = new Intent(this, AddNewContact.class);
            startActivity(intent);
        }
    }

    //update recycle view when back pressed ater adding
    void updateRecycle() {
        // A new adapter is built on each resume and is given this activity as its Activity
        // context, which it needs to request the call permission.
        contactList = dbHelper.getAllContacts();
        adapterContacts = new AdapterContacts(this, contactList);
        recyclerView.setAdapter(adapterContacts);

        // With zero contacts the list is hidden and the card shown; with one or more the reverse.
        if (contactList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            noContactLayout.setVisibility(View.VISIBLE);

        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noContactLayout.setVisibility(View.GONE);
        }
    }



    /**
     * The CALL_PHONE result from AdapterContacts' request code 123 arrives here and is only passed
     * to super, so no call is placed; the user taps call again once it is granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }
}
