/*
 * Shows the signed-in student's profile, read-only, from login data saved earlier. onCreate reads
 * the JSON stored under "UserData" in the private "preferences" file and turns it into a
 * LoginResponse with Gson. It takes every value from the first user_detail entry and writes each
 * one to its text view only when present, cleaning up or combining some values on the way. Picasso
 * loads the photo from its URL. Back navigation from the key or the toolbar plays a slide-right
 * transition.
 */
package com.lornemex.studentsms.View.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lornemex.studentsms.R;
import com.lornemex.studentsms.base.BaseActivity;
import com.lornemex.studentsms.model.LoginResponse;
import com.lornemex.studentsms.model.UserDetail;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity extends BaseActivity {
    /**
     * Bound once in onCreate by findViewById and written only there; txtCOntact is the view with
     * id txtPhone.
     */
    TextView txtName, txtEmail, txtAddress, txtFname, txtMname, txtRoll, txtCOntact, txtSection, txtClass, txtAdmissionDate, txtDOB, txtGender, txtBloodgroup;
    TextView emergencyContactTextView, emergencyContactTextView2;
    Gson gson;
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile2);
        // toolbar
        getSupportActionBar().setTitle("My Profile");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        SharedPreferences settings = getSharedPreferences("preferences", MODE_PRIVATE);

        gson = new Gson();

        String json = settings.getString("UserData", "");

        LoginResponse loginResponse = gson.fromJson(json, LoginResponse.class);

        // All values come from element 0 of user_detail, so the saved response must hold at least
        // one entry; any further entries are ignored.
        String name = loginResponse.getUser_detail().get(0).getStudentName();
        String email = loginResponse.getUser_detail().get(0).getEmail();
        String image = loginResponse.getUser_detail().get(0).getPhoto();
        String Fname = loginResponse.getUser_detail().get(0).getFatherName();
        String Mname = loginResponse.getUser_detail().get(0).getMotherName();
        String address = loginResponse.getUser_detail().get(0).getAddress();
        String roll = loginResponse.getUser_detail().get(0).getRoll();
        String contact = loginResponse.getUser_detail().get(0).getEmergencyContactNo();
        String classname = loginResponse.getUser_detail().get(0).getClassName();
        String sectionName = loginResponse.getUser_detail().get(0).getSectionName();
        String AdmissionDate = loginResponse.getUser_detail().get(0).getAdmissionDate();
        String Dob = loginResponse.getUser_detail().get(0).getDob();
        String Gender = loginResponse.getUser_detail().get(0).getGender();
        String Bloodgroup = loginResponse.getUser_detail().get(0).getBloodGroup();
        String Fphone = loginResponse.getUser_detail().get(0).getFPhone();
        String Mphone = loginResponse.getUser_detail().get(0).getMPhone();



        txtName = findViewById(R.id.txtName);
        txtEmail = findViewById(R.id.txtEmail);
        txtAddress = findViewById(R.id.txtAddress);
        txtFname = findViewById(R.id.txtFName);
        txtMname = findViewById(R.id.txtMName);
        txtRoll = findViewById(R.id.txtRoll);
        txtCOntact = findViewById(R.id.txtPhone);
        txtSection = findViewById(R.id.txtSection);
        txtClass = findViewById(R.id.txtClass);
        txtAdmissionDate = findViewById(R.id.txtAdmissionDate);
        txtDOB = findViewById(R.id.txtDOB);
        txtGender = findViewById(R.id.txtGender);
        txtBloodgroup = findViewById(R.id.txtBloodGroup);
        emergencyContactTextView = findViewById(R.id.emergencyContact_TextView);
        emergencyContactTextView2 = findViewById(R.id.emergencyContact_TextView2);



        CircleImageView imageView = findViewById(R.id.imgView);

        // A present name also replaces the "My Profile" title set above, so name "A" gives the
        // title "A's Profile".
        if (name != null) {
            txtName.setText(name);
            getSupportActionBar().setTitle(name + "'s Profile");
        }
        // Each field is written only when non-null; otherwise the view keeps whatever text the
        // layout gives it.
        if (email != null) txtEmail.setText(email);
        if (address != null) txtAddress.setText(address);
        if (Fname != null) txtFname.setText(Fname);
        if (Mname != null) txtMname.setText(Mname);
        if (roll != null) txtRoll.setText(roll);
        if (contact != null) txtCOntact.setText(contact);
        if (classname != null) txtClass.setText(classname);
        if (sectionName != null) txtSection.setText(sectionName);
        // Picasso shows the user_image drawable until the photo at this URL loads into the round
        // image view; the URL is also logged under the tag imageUrlFromGson.
        if (image != null) {
            Log.d("imageUrlFromGson",image);
            Picasso.get().load(image)  // path of the image URL
                    .placeholder(getResources().getDrawable(R.drawable.user_image))
                    .into(imageView);
        }
        // Here and below, the literal text "null" counts as missing as well as a Java null, so
        // such a value leaves the view untouched.
        if (AdmissionDate != null && !"null".equals(AdmissionDate)) txtAdmissionDate.setText(AdmissionDate);
        if (Dob != null) txtDOB.setText(Dob);
        // Gender arrives as a code: "0" shows Male, "1" shows Female, and any other non-null
        // value, such as "2" or "", shows Not Available. A null gender leaves the view as it is.
        if (Gender != null) {
            switch (Gender) {
                case "0":
                    txtGender.setText("Male");
                    break;
                case "1":
                    txtGender.setText("Female");
                    break;
                default:
                    txtGender.setText("Not Available");
                    break;
            }
        }
        if (Bloodgroup != null && !"null".equals(Bloodgroup)) txtBloodgroup.setText(Bloodgroup);


        // This overwrites the parent-name text set above, so it must stay after those lines. For
        // example, Fname "A" with Fphone "123" shows "A (123)", and no Fname shows "(123)".
        if (Fphone != null && !"null".equals(Fphone)) txtFname.setText((Fname != null ? Fname+" " : "")+"("+Fphone+")");
        // Follows the father's rule above: Mname "B" with Mphone "456" shows "B (456)", and no
        // Mname shows "(456)".
        if (Mphone != null && !"null".equals(Mphone)) txtMname.setText((Mname != null ? Mname+" " : "")+"("+Mphone+")");

        // The emergency contact fills its own view and makes the second emergency view visible;
        // with no usable contact both are left as the layout sets them.
        if (contact != null && !"null".equals(contact)) {
            emergencyContactTextView.setText(contact);
            emergencyContactTextView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called right after super.onBackPressed finishes the activity, so the slide-right
        // animation replaces the default exit transition.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) { // toolbar back button
        int id = item.getItemId();
        // The toolbar's up arrow, enabled in onCreate, behaves like the back key; the item is
        // still passed to the superclass afterwards.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
