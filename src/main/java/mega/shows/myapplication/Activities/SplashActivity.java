/*
 * Shows a splash screen that, on the first start, requires the terms dialog to be accepted and
 * records this in the "prefs" preferences, then waits 4000 ms and checks the network. With a
 * connection it calls c() on the ad's a member when b() returns true, and otherwise opens
 * MainActivity directly. The listener passed to interstitialAd.a also opens MainActivity from its
 * a(). Without a connection it hides the progress bar and offers Exit or Retry, and Retry starts
 * the same 4000 ms wait again. The delayed runnable only runs after onCreate returns, so
 * interstitialAd and progressBar are always assigned by the time it reads them.
 */
package mega.shows.myapplication.Activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import b.b.a.m;
import b.b.a.n;

import d.e.b.c.a.b_2;
import d.e.b.c.a.d_2;
import d.e.b.c.a.i;

import mega.shows.myapplication.R;

public class SplashActivity extends n
{
    public ProgressBar progressBar;
    public i interstitialAd;
    /**
     * Starts true and is overwritten with the result of each network check.
     */
    public boolean hasConnection = true;

    /**
     * Used as the text of the first-start dialog; it is built from string literals only, so the
     * whole text is fixed at compile time.
     */
    public String termsText =
            "Terms & Conditions" +

                    "\n\nWe Do Not host any TV Channels or Movies. All links are taken from non-affiliated sites available in Internet. Send them DMCA first instead of us." +


                    "\n\nCOPYRIGHT NOTICE AND DISCLAIMER" +

                    "\nBy using the Service User are consenting and agreeing to abide by these terms movora nor its authors will not be held liable for any breach of terms and conditions arising from user’s misunderstanding of the following materials. Movora reserves the right to change, cancel or introduce new terms and conditions in the Agreement in its discretion at any time, and without prior notice. Users will be notified of changes immediately upon issuance of the new agreement as shown on the site. Continued usage of the Service by the User shall be deemed as an agreement to the new Terms and Conditions." +

                    "\n\nTERMS AND CONDITIONS" +

                    "\nMovora hold all rights to any and all contents in the service which includes information, images and other materials contained in the service and thus User may not abuse the allowed usage of these contents acknowledging also that these contents are protected by copyrights, trademarks and other propriety laws implemented by Movora. Users may acquire any Content in the Service ONLY for Users personal usage, at Users own discretion as long as User maintain all copyright and other notices contained in such Content. Unless otherwise indicated, any unauthorized copying, redistribution, modification, storage or publication of any Content is strictly prohibited without the express consent. Note : User discretion will include the following considerations. Users may not change, publish, transmit, transfer or sell, reproduce, create derivative works from, distribute, perform, display or in ANY way exploit the PERSONAL usage agreement mentioned above." +

                    "\n\nDisclaimer of Warranties /Limitation of Liabilities" +

                    "\nThe service is provided on an “as is as available” basis. Movora expressly disclaims all warranties of any kind, whether express of implied, including but not limited to the implied warranties of merchant-ability, fitness for a particular purpose and non-infringement. The user agrees that use of the service is solely at the users risk. Nothing (either advice or information) obtained from movora will act as a warranty not expressly stated herein. User agrees that neither movora or any third party shall be liable for any direct, indirect, incidental, special, consequential or exemplary damages, resulting from the use or the inability to use the service or for cost of procurement of substitute goods and services or resulting from any goods, data, information or services purchased or obtained or messages received or transactions entered into through or from the service or resulting from unauthorized access to or alteration of user’s transmission data or arising from any other matter relating to the service, including but not limited to, damages for loss of profits, use, data or other intangible. General This agreement is complete and is the exclusive agreement between the parties with respect to the subject matter hereof, superseding any prior agreements and or communications regarding such subject matter. This agreement may be modified in any way only by a written document executed by all parties.The laws of the Republic of India shall govern this document containing the User Terms and Conditions Agreement. Movora wish that all Users have read and understood all the Terms and Conditions before agreeing. By agreeing movora means any and all usage of the Service, after/before the reading of this Agreement. At the instance that a User refuses to agree to this, the User shall immediately cease to use the Service.In case of any assistance regarding the terms and conditions kindly contact us at legal@movora.example" +

                    "\n\nDMCA Policy" +

                    "\nWe Do Not host any TV Channels or Movies. All links are taken from non-affiliated sites available in Internet. Send them DMCA first instead of us." +

                    "\n\nMovora is in compliance with 17 U.S.C. § 512 and the Digital Millennium Copyright Act (“DMCA”). It is our policy to respond to any infringement notices and take appropriate actions under the Digital Millennium Copyright Act (“DMCA”) and other applicable intellectual property laws. If your copyrighted material has been posted on Movora or if links to your copyrighted material are returned through any search engine and you want this material removed, you must provide a written communication that details the information listed in the following section. Please be aware that you will be liable for damages (including costs and attorneys’ fees) if you misrepresent information listed on our site that is infringing on your copyrights. We suggest that you first contact an attorney for legal assistance on this matter." +

                    "\n\nThe following elements must be included in your copyright infringement claim:" +

                    "\n– Provide evidence of the authorized person to act on behalf of the owner of an exclusive right that is allegedly infringed." +

                    "\n– Provide sufficient contact information so that we may contact you. You must also include a valid email address." +

                    "\n– You must identify in sufficient detail the copyrighted work claimed to have been infringed and including at least one search term under which the material appears in videoindex.example search results." +

                    "\n– A statement that the complaining party has a good faith belief that use of the material in the manner complained of is not authorized by the copyright owner, its agent, or the law." +

                    "\n– A statement that the information in the notification is accurate, and under penalty of perjury, that the complaining party is authorized to act on behalf of the owner of an exclusive right that is allegedly infringed." +


                    "\n\nMust be signed by the authorized person to act on behalf of the owner of an exclusive right that is allegedly being infringed. Send the infringement notice via email to legal@movora.example. Please allow us a week for an email response. Note that emailing your complaint to other parties such as our Internet Service Provider will not expedite your request and may result in a delayed response due the complaint not properly being filed.";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_screen);
        // "firstStart" defaults to true when nothing is stored, so a fresh install shows the
        // dialog. Only the Accept listener sets it to false.
        SharedPreferences pref = getSharedPreferences("prefs", MODE_PRIVATE);
        if (pref.getBoolean("firstStart", true))
        {
            m.a_2 builder = new m.a_2(this);
            builder.a.f = "TERMS & CONDITIONS";
            builder.a.h = termsText;
            builder.a.i = "Accept";
            // Accepting the terms ends the first start and continues with the splash flow
            builder.a.k = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // apply() writes to disk in the background, but the stored value changes in
                    // memory at once, so the next start reads false.
                    pref.edit().putBoolean("firstStart", false).apply();
                    scheduleSplashAd();
                }
            };
            // Back and outside taps can't dismiss the terms: only Accept leads on.
            m dialog = builder.a();
            dialog.setCancelable(false);
            dialog.show();
        } else
        {
            // Returning users skip the dialog and go straight to the delayed network check.
            scheduleSplashAd();
        }

        // Assigned after scheduleSplashAd was called above. This is still in time, because the
        // posted runnable cannot run on the main thread until onCreate has returned.
        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);


        // Built on every start, including the first while the terms dialog is still waiting for
        // Accept.
        interstitialAd = new i(this);
        interstitialAd.a("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        d_2 adRequest = new d_2.a_2().a();
        interstitialAd.a.a(adRequest.a);

        // The a() of this listener calls openMainActivity, giving a second route off the splash
        // besides the path where b() is false.
        interstitialAd.a(new b_2() {
            public void a() {
                openMainActivity();
            }
        });
    }

    /**
     * Each call posts a separate runnable, so the first start, each return visit and each Retry
     * tap lead to one network check 4000 ms later.
     */
    public void scheduleSplashAd() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // A splash that has been left or destroyed opens nothing and shows no dialog.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // The order matters: the network is checked before the ad is consulted, so an
                // offline device always reaches the error dialog.
                if (hasNetworkAccess()) {
                    // When b() is false MainActivity opens at once; when it is true, moving on
                    // depends on the listener set in onCreate.
                    if (interstitialAd.a.b()) {
                        interstitialAd.a.c();
                    } else {
                        Log.e("TAG", "Inter Not Loaded.");
                        openMainActivity();
                    }
                    return;
                }
                // Reached only without a connection; the bar is hidden so the error dialog is not
                // shown over a spinning indicator.
                progressBar.setVisibility(View.GONE);
                showNetworkError();
            }
        }, 4000);
    }

    /**
     * finish() follows startActivity so pressing back in MainActivity does not return to the
     * splash.
     */
    public void openMainActivity() {
        startActivity(new Intent(getBaseContext(), MainActivity.class));
        finish();
        progressBar.setVisibility(View.GONE);
    }

    public boolean hasNetworkAccess() {
        // The assignment expression yields the stored value, so callers get the same boolean now
        // kept in hasConnection.
        return hasConnection = isNetworkConnected();
    }

    public boolean isNetworkConnected() {
        // getActiveNetworkInfo returns null when there is no active network, and a network that
        // is still connecting counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Exit finishes the splash, and Retry waits another 4000 ms before checking again.
     * setCancelable(false) means back or outside taps cannot dismiss this dialog.
     */
    public void showNetworkError()
    {
        m.a_2 builder = new m.a_2(this);
        builder.a.f = "NETWORK ERROR";
        builder.a.h = "No Internet Connectivity";
        builder.a.l = "Exit";
        builder.a.n = new DialogInterface.OnClickListener() {
            // Ends the splash without opening MainActivity.
            public void onClick(DialogInterface dialogInterface, int which) {
                finish();
            }
        };
        builder.a.i = "Retry";
        builder.a.k = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int which) {
                // Starts a fresh delay rather than checking at once, so a connection that is still
                // coming up has 4000 ms to settle.
                scheduleSplashAd();
            }
        };
        m dialog = builder.a();
        dialog.setCancelable(false);
        dialog.show();
    }


}
