/*
 * Runs a single-screen body-mass calculator. onCreate binds the form fields, a two-item gender
 * spinner and an ad strip, then sends button clicks through onClick. The calculate button runs
 * HesaplaMetodu. It validates the three text fields, computes the body-mass index and a
 * gender-specific ideal weight, and writes the results into the static fields of Static_Degerler.
 * It then fills the on-screen labels for the matching weight band and opens a details dialog.
 * CustomAlertDialogCalistir reads its numbers back from those static fields rather than from
 * parameters, so it must run only after HesaplaMetodu has stored them.
 */
package com.fendatra.kilodurumum;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Acts as its own button and spinner listener; onClick dispatches by view id, and onItemSelected
 * reacts to gender changes.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    EditText Boy, Kilo, Yas;       //Kullanıcıdan alınan değerleri tutar.
    TextView Fark, idealKilo, Not, KiloDurum;
    Button cikis,ayrinticikis, hesapla;


    /**
     * Starts at 0 and is set to 1 by reklamiyukle after the ad request is issued.
     */
    byte gozuksunmu = 0;

    private GoogleApiClient client;
    private AdView adView;

    ImageView Resim;
    ImageButton resimlikapatbutonu;
    LinearLayout rklmlayt;
    /**
     * Position 0 is ERKEK and 1 is KIZ; HesaplaMetodu picks the ideal-weight base constant from
     * this position.
     */
    Spinner Cinsiyet;

    String[] array_spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Order matters: HesaplaMetodu treats position 0 as the male formula and position 1 as the
        // female one.
        array_spinner = new String[2];
        array_spinner[0] = "ERKEK";
        array_spinner[1] = "KIZ";
        Cinsiyet = (Spinner) findViewById(R.id.Spinner_Cinsiyet);

        Boy = (EditText) findViewById(R.id.editText_Boy);
        Kilo = (EditText) findViewById(R.id.edittext_Kilo);
        Yas = (EditText) findViewById(R.id.editText_Yas);

        cikis = (Button) findViewById(R.id.btncikis);
        ayrinticikis = (Button) findViewById(R.id.ayrintibtncikis);
        hesapla = (Button) findViewById(R.id.btnhesapla);

        Fark = (TextView) findViewById(R.id.txt_Fark);
        idealKilo = (TextView) findViewById(R.id.txt_idealKilonuz);
        Not = (TextView) findViewById(R.id.txt_Not);
        KiloDurum = (TextView) findViewById(R.id.txt_KiloDurum);

        Resim = (ImageView) findViewById(R.id.imageView_Boy);
        resimlikapatbutonu = (ImageButton) findViewById(R.id.reklamkapat);

        rklmlayt = (LinearLayout) findViewById(R.id.reklamlayoutu);

        // Connectivity is checked once at creation, so the ad strip neither appears nor hides
        // later if the network state changes.
        if (internetErisimi() == true) {
            rklmlayt.setVisibility(View.VISIBLE);
        } else {
            rklmlayt.setVisibility(View.GONE);
        }

        resimlikapatbutonu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rklmlayt != null) {
                    rklmlayt.setVisibility(View.GONE);
                }
            }
        });

        cikis.setOnClickListener(this);
        hesapla.setOnClickListener(this);
        // spinner_item must inflate to a TextView, because onItemSelected casts the selected view
        // to one.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, array_spinner);
        Cinsiyet.setAdapter(adapter);
        Cinsiyet.setOnItemSelectedListener(this);

        // The banner is loaded whatever the connectivity check found; that check only decides
        // whether rklmlayt is visible.
        reklamiyukle();
    }

    // Static_Degerler sınıfında tanımlı static değişkenlere atam yapar
    private void HesaplaMetodu() {
        // The fields are checked in the order kilo, boy, yaş, so only the first empty one gets a
        // toast and nothing is computed.
        if (Kilo.getText().toString().trim().equals("")) {
            Toast.makeText(this, " Kilonuzu Lütfen Boş Bırakmayınız !!", Toast.LENGTH_SHORT).show();
        }else if (Boy.getText().toString().trim().equals("")) {
            Toast.makeText(this, " Boyunuzu Lütfen Boş Bırakmayınız !!", Toast.LENGTH_SHORT).show();
        }else if (Yas.getText().toString().trim().equals("")) {
            Toast.makeText(this, " Yaşınızı Lütfen Boş Bırakmayınız !!", Toast.LENGTH_SHORT).show();
        }else {
            String Boyunuz = Boy.getText().toString().trim();
            String Yasiniz = Yas.getText().toString().trim();
            String Kilonuz = Kilo.getText().toString().trim();

            // Each field must hold a whole number within int range; otherwise Integer.parseInt
            // throws NumberFormatException, for example on 70.5.
            int intKilo = Integer.parseInt(Kilonuz);
            int intBoy = Integer.parseInt(Boyunuz);
            // The index below treats height as centimetres: times 0.10 gives decimetres, kilograms
            // over decimetres squared times 100 gives kg/m². For 70 kg and 175 cm: 17.5 × 17.5 =
            // 306.25, and 70 / 306.25 × 100 ≈ 22.86, so Sonuc is 22. The divisor is a double, so
            // no integer division happens.
            int intYas = Integer.parseInt(Yasiniz);

            //Kitle endeksinin hesaplandığı kısım
            Double Sonuc1 = (intKilo / ((intBoy * 0.10) * (intBoy * 0.10))) * 100;
            // Truncates toward zero, so a value like 24.9 becomes 24; the range checks below
            // compare the unrounded Sonuc1.
            int Sonuc = Sonuc1.intValue();
            // Stays empty on every path below and is stored unchanged in
            // Static_Degerler.SonucTextString.
            String SonucText="";

            // Ideal weight converts centimetres to inches (× 0.393700787) and adds 2.3 kg per inch
            // above 60 to a base of 52 for position 0 or 46 for position 1, truncated to int. For
            // 175 cm: 68.90 − 60 = 8.90, × 2.3 ≈ 20.46, giving 72 for ERKEK and 66 for KIZ. Below
            // 60 inches (about 152 cm) the added term is negative.
            int cinsiyetSirasi = Cinsiyet.getSelectedItemPosition();
            int idealKilosu=0;
            //Formul
            if (cinsiyetSirasi == 0) {
                // Erkekler icin
                idealKilosu = (int) ((52 + 2.3 * ((intBoy * 0.393700787) - 60)));
            } else if (cinsiyetSirasi == 1) {
                // Kadınlar icin
                idealKilosu = (int) ((46 + 2.3 * ((intBoy * 0.393700787) - 60)));
            }

            // Positive means above the ideal weight and negative means below it; exactly zero
            // leaves FarkText empty and puts the index into Tavsiye instead.
            int KiloFazlasi = intKilo - idealKilosu;
            String Tavsiye="";
            String FarkText="";

            //Kilonun idelden sapma miktarına göre yorum yapıyor.
            if (KiloFazlasi > 0) {
                Tavsiye = Integer.toString(KiloFazlasi) + " kilo vermelisiniz.";
                FarkText="Kilo Fazlanız : ";
            }
            // Continuing 70 kg against an ideal of 72, KiloFazlasi is −2, giving Tavsiye "2 kilo
            // almalısınız." and FarkText "Kilo Eksiğiniz : ".
            if (KiloFazlasi < 0) {
                Tavsiye = Integer.toString((KiloFazlasi) * (-1)) + " kilo almalısınız.";
                FarkText="Kilo Eksiğiniz : ";
            }
            if (KiloFazlasi == 0) {
                Tavsiye = "VKİ : " + Integer.toString(Sonuc);
            }

            // Both are shown without sign; only FarkText and Tavsiye say whether weight is above
            // or below the ideal.
            String Farkiniz = Integer.toString(Math.abs(KiloFazlasi));
            String idealKilom = Integer.toString(Math.abs(idealKilosu));

            //Verileri Static_Degerler sinifinda tanimlanan degiskenlere atamasi yapilir.
            Static_Degerler.Kiloint = intKilo;
            // These statics are written before the range checks below, so inputs that are then
            // rejected still replace the previous results. The details dialog that reads them
            // opens only when every check passes.
            Static_Degerler.Boyint = intBoy;
            Static_Degerler.Yasint = intYas;
            Static_Degerler.Sonucint = Sonuc;
            Static_Degerler.SonucTextString = SonucText;
            Static_Degerler.TavsiyeString = Tavsiye;
            Static_Degerler.KiloFarkiString = Farkiniz;
            Static_Degerler.idelKiloString = idealKilom;



            // Heights up to 120 cm or weights up to 35 kg stop here with a toast, before the age
            // check, and the labels keep their previous text.
            if (intBoy <= 120 || intKilo <= 35) {
                Toast.makeText(this, "Lütfen Değerlerinizi Kontrol Ediniz.", Toast.LENGTH_SHORT).show();
            } else {

                // Age is used only for this lower limit; it plays no part in the index or the
                // ideal weight.
                if (intYas <= 6) {
                    Toast.makeText(this, "Çocuk Musunuz ! Lütfen Değerlerinizi Kontrol Ediniz.", Toast.LENGTH_SHORT).show();
                } else {

                    // These bands are independent ifs on the unrounded index; at exactly 18.5
                    // the normal band, checked later, wins.
                    if (Sonuc1 <= 18.5) {
                        KiloDurum.setText("Zayıfsınız");
                        Fark.setText(FarkText+" "+Farkiniz);
                        idealKilo.setText("İdeal Kilo : " + idealKilom);
                        Not.setText(Tavsiye);
                        Resim.setImageResource(R.drawable.body1);
                        // SonucTextindexint selects the paragraph shown in
                        // CustomAlertDialogCalistir. The values are 0 underweight, 1 normal and 2
                        // overweight, and all three obesity classes share 3, matching the four
                        // entries of Degerlendirmeler.
                        Static_Degerler.SonucTextindexint = 0 ;
                    }
                    // The single & evaluates both comparisons, giving the same result as && here.
                    // In the 70 kg, 175 cm example, 22.86 lands in this band.
                    if (Sonuc1 < 25 & Sonuc1 >= 18.5) {
                        KiloDurum.setText("Normal Kilodasınız");
                        Fark.setText(FarkText+" "+Farkiniz);
                        idealKilo.setText("İdeal Kilo : " + idealKilom);
                        Not.setText(Tavsiye);
                        Resim.setImageResource(R.drawable.body1);
                        Static_Degerler.SonucTextindexint = 1;

                    }
                    if (Sonuc1 < 30 & Sonuc1 >= 25) {
                        KiloDurum.setText("Fazla Kilolusunuz");
                        Fark.setText(FarkText+" "+Farkiniz);
                        idealKilo.setText("İdeal Kilo : " + idealKilom);
                        Not.setText(Tavsiye);
                        Resim.setImageResource(R.drawable.body2);
                        Static_Degerler.SonucTextindexint = 2;

                    }
                    if (Sonuc1 < 35 & Sonuc1 >= 30) {
                        KiloDurum.setText("Şişmansınız (Obez) - I.Sınıf");
                        Fark.setText(FarkText+" "+Farkiniz);
                        idealKilo.setText("İdeal Kilo : " + idealKilom);
                        Not.setText(Tavsiye);
                        Resim.setImageResource(R.drawable.body4);
                        Static_Degerler.SonucTextindexint = 3;

                    }
                    if (Sonuc1 < 40 & Sonuc1 >= 35) {
                        KiloDurum.setText("Şişmansınız (Obez) - II.Sınıf");
                        Fark.setText(FarkText+" "+Farkiniz);
                        idealKilo.setText("İdeal Kilo : " + idealKilom);
                        Not.setText(Tavsiye);
                        Resim.setImageResource(R.drawable.body5);
                        Static_Degerler.SonucTextindexint = 3;

                    }
                    if (Sonuc1 >= 40) {
                        KiloDurum.setText("Aşırı Şişmansınız (Obez) - III.Sınıf");
                        Fark.setText(FarkText+" "+Farkiniz);
                        idealKilo.setText("İdeal Kilo : " + idealKilom);
                        Not.setText(Tavsiye);
                        Resim.setImageResource(R.drawable.body5);
                        Static_Degerler.SonucTextindexint=3;
                    }
                    // Runs only after the band labels and SonucTextindexint are set, so the dialog
                    // reflects this calculation.
                    CustomAlertDialogCalistir();

                }

            }
        }

    }

    //AlertDialog Calistiran kod parcacigi
    private void AlertDialog() {

        // Builds a two-button question dialog. Because of setCancelable(false), the back key and
        // outside taps do not close it; only Evet or Kapat does.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Yapılan Analiz")
                .setMessage("Sonuçtan Memnun Musunuz?")
                .setIcon(android.R.drawable.ic_dialog_alert);

        builder.setCancelable(false);
        builder.setPositiveButton("Evet",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("Kapat",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel() dismisses the dialog too, and would also fire a cancel
                        // listener, but none is set on this builder.
                        dialog.cancel();
                    }
                });
        AlertDialog alertdialog = builder.create();
        alertdialog.show();

    }

    //Custom AlertDialogu Calistiran kod parcacigi
    private void CustomAlertDialogCalistir(){

        // Four paragraphs indexed by Static_Degerler.SonucTextindexint, which HesaplaMetodu keeps
        // within 0..3.
        final String[] Degerlendirmeler = { "   Boyunuza göre uygun ağırlıkta olmadığınızı, zayıf olduğunuzu gösterir. Zayıflık, bazı hastalıklar için risk oluşturan ve istenmeyen bir durumdur." +
                " Boyunuza uygun ağırlığa erişmeniz için yeterli ve dengeli beslenmeli, beslenme alışkanlıklarınızı geliştirmeye özen göstermelisiniz."
                ,"   Boyunuza göre uygun ağırlıkta olduğunuzu gösterir. Yeterli ve dengeli beslenerek ve düzenli fiziksel aktivite yaparak " +
                "bu ağırlığınızı korumaya özen gösteriniz."
                ,"   Boyunuza göre vücut ağırlığınızın fazla olduğunu gösterir. Fazla kilolu olma durumu gerekli önlemler alınmadığı takdirde " +
                "pek çok hastalık için risk faktörü olan obeziteye (şişmanlık) yol açar."
                ,"   Boyunuza göre vücut ağırlığınızın fazla olduğunu bir başka deyişle şişman olduğunuzun bir göstergesidir. Şişmanlık, kalp-damar hastalıkları," +
                " diyabet, hipertansiyon v.b. kronik hastalıklar için risk faktörüdür. Bir sağlık kuruluşuna başvurarak hekim / diyetisyen " +
                "kontrolünde zayıflayarak normal ağırlığa inmeniz sağlığınız açısından çok önemlidir. Lütfen, sağlık kuruluşuna başvurunuz."};
        // A plain Dialog with its title bar removed; requestWindowFeature has to come before
        // setContentView, or Android throws.
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.ayrintilar);

        // Lookups go through the dialog because these views live in the ayrintilar layout, not in
        // the activity's own.
        Button dialogButton = (Button)dialog.findViewById(R.id.ayrintibtncikis);

        TextView kiloayrinti = (TextView)dialog.findViewById(R.id.varolanKiloDegeri);
        kiloayrinti.setText(Integer.toString(Static_Degerler.Kiloint));

        TextView kilofarkdegerim = (TextView)dialog.findViewById(R.id.txtwKiloFarkDegeri);
        kilofarkdegerim.setText(Static_Degerler.KiloFarkiString);

        TextView idealkilonuz = (TextView)dialog.findViewById(R.id.idealKiloDegeri);
        idealkilonuz.setText(Static_Degerler.idelKiloString);

        TextView sonucaciklama = (TextView)dialog.findViewById(R.id.sonucAciklama);
        sonucaciklama.setText(Degerlendirmeler[Static_Degerler.SonucTextindexint]);

        TextView vki = (TextView)dialog.findViewById(R.id.kiloindeksiniz);
        // Shows the truncated index Sonuc, for example 22 rather than 22.86.
        vki.setText(Integer.toString(Static_Degerler.Sonucint));


        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    //Reklam Yukleyen Metod
    private void reklamiyukle() {
        // The AdView is built in code and appended to the reklam container on each call; onCreate
        // calls this once.
        adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(getString(R.string.reklam_kimligi));
        LinearLayout layout = (LinearLayout) findViewById(R.id.reklam);
        layout.addView(adView);

        // addTestDevice marks the emulator as a test device, so it receives test ads.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();

        adView.loadAd(adRequest);
        gozuksunmu = 1;

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.btncikis: {
                // System.exit(0) ends the whole process rather than just finishing this activity.
                System.exit(0);
            }
            break;
            case R.id.btnhesapla: {
                HesaplaMetodu();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        // Spinner also reports its initial selection once laid out, so this toast can appear at
        // startup without any user action.
        TextView Cinsiyetiniz = (TextView) view;
        Toast.makeText(this, Cinsiyetiniz.getText() + " Seçtiniz", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    //Internet bağlantısı sorgulayıp duran bendir.
    public boolean internetErisimi(){
        // getActiveNetworkInfo returns null when there is no active network, which the first test
        // guards against. Returns true only when a network exists, is available and is connected.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conMgr.getActiveNetworkInfo() != null && conMgr.getActiveNetworkInfo().isAvailable()
                && conMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {

            return false;
        }
    }

}
