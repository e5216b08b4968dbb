/*
 * Drives MainActivity through its views under Robolectric and checks what the calculation shows
 * and stores. A helper fills the height, weight and age fields and clicks the calculate button.
 * The tests then read the result texts, toasts, the details dialog and the static fields of
 * Static_Degerler. Other tests cover the gender spinner, a start with no network, the ad area and
 * its close button, and the exit button, whose System.exit call is caught by a temporary
 * SecurityManager.
 */
package com.fendatra.kilodurumum;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Each call builds a new activity, so view text and selections from one test do not carry into
     * another.
     */
    private MainActivity baslat() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private View view(MainActivity a, int id) {
        return a.findViewById(id);
    }

    /**
     * The arguments are height, weight and age, in that order, and they go into the matching
     * fields; the field ids do not all share the same casing.
     */
    private void hesapla(MainActivity a, String boy, String kilo, String yas) {
        ((EditText) view(a, R.id.editText_Boy)).setText(boy);
        ((EditText) view(a, R.id.edittext_Kilo)).setText(kilo);
        ((EditText) view(a, R.id.editText_Yas)).setText(yas);
        // performClick runs the click listener on the calling thread, so the results can be read
        // as soon as it returns.
        view(a, R.id.btnhesapla).performClick();
    }

    private String metin(MainActivity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    @Test
    public void startShowsTheScreenAndTheAdAreaWhenConnected() {
        MainActivity a = baslat();
        Spinner cinsiyet = (Spinner) view(a, R.id.Spinner_Cinsiyet);
        assertEquals(2, cinsiyet.getCount());
        assertEquals("ERKEK", cinsiyet.getItemAtPosition(0));
        assertEquals("KIZ", cinsiyet.getItemAtPosition(1));
        assertTrue(((ImageView) view(a, R.id.imageView_Boy)).getDrawable() != null);
        assertEquals(View.VISIBLE, view(a, R.id.reklamlayoutu).getVisibility());
    }

    @Test
    public void startWithoutNetworkHidesTheAdArea() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // This must happen before baslat(), because the connectivity check runs while the activity
        // starts; with no active network the ad area ends up GONE.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(View.GONE, view(baslat(), R.id.reklamlayoutu).getVisibility());
    }

    @Test
    public void choosingKizShowsItsToastAndGivesTheLowerIdealWeight() {
        MainActivity a = baslat();
        // With the default ERKEK selection at 180 cm the ideal weight is 76, and the same input
        // after choosing KIZ gives 70, so the surplus becomes 80 - 70 = 10.
        hesapla(a, "180", "80", "30");
        assertEquals("İdeal Kilo : 76", metin(a, R.id.txt_idealKilonuz));
        ((Spinner) view(a, R.id.Spinner_Cinsiyet)).setSelection(1, false);
        // The selection callback is posted to the main looper rather than called directly, so the
        // looper must be idled before the toast exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KIZ Seçtiniz", ShadowToast.getTextOfLatestToast());
        hesapla(a, "180", "80", "30");
        assertEquals("İdeal Kilo : 70", metin(a, R.id.txt_idealKilonuz));
        assertEquals("10 kilo vermelisiniz.", metin(a, R.id.txt_Not));
    }

    @Test
    public void hesaplaShowsTheResultsStoresThemAndOpensTheDetails() {
        MainActivity a = baslat();
        // Worked values: 80 / (1.8 * 1.8) = 24.69, stored as 24 (truncated, not rounded to 25),
        // and 80 - 76 = 4 kg over the ideal; the surplus text has two spaces before the number.
        hesapla(a, "180", "80", "30");
        assertEquals("Normal Kilodasınız", metin(a, R.id.txt_KiloDurum));
        assertEquals("Kilo Fazlanız :  4", metin(a, R.id.txt_Fark));
        assertEquals("İdeal Kilo : 76", metin(a, R.id.txt_idealKilonuz));
        assertEquals("4 kilo vermelisiniz.", metin(a, R.id.txt_Not));
        assertEquals(80, Static_Degerler.Kiloint);
        assertEquals(180, Static_Degerler.Boyint);
        assertEquals(30, Static_Degerler.Yasint);
        assertEquals(24, Static_Degerler.Sonucint);
        assertEquals(1, Static_Degerler.SonucTextindexint);
        assertEquals("4", Static_Degerler.KiloFarkiString);
        assertEquals("76", Static_Degerler.idelKiloString);
        // A valid calculation also opens the details dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hesaplaReportsTheFirstEmptyFieldAndWrongValuesWithoutADialog() {
        MainActivity a = baslat();
        // Each row holds height, weight, age and the expected toast. Whitespace-only input counts
        // as blank. Row one shows that weight is reported before an empty height, and row two that
        // height is reported before an empty age. Rows four and five reject a height of 120 and a
        // weight of 35, and row six rejects an age of 6.
        String[][] durumlar = {
                {"", " ", "", " Kilonuzu Lütfen Boş Bırakmayınız !!"},
                {" ", "80", "", " Boyunuzu Lütfen Boş Bırakmayınız !!"},
                {"180", "80", " ", " Yaşınızı Lütfen Boş Bırakmayınız !!"},
                {"120", "80", "30", "Lütfen Değerlerinizi Kontrol Ediniz."},
                {"180", "35", "30", "Lütfen Değerlerinizi Kontrol Ediniz."},
                {"180", "80", "6", "Çocuk Musunuz ! Lütfen Değerlerinizi Kontrol Ediniz."},
        };
        for (String[] durum : durumlar) {
            hesapla(a, durum[0], durum[1], durum[2]);
            assertEquals(durum[3], ShadowToast.getTextOfLatestToast());
        }
        // No row reaches a valid result, so no dialog opens and the weight status text stays
        // empty.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", metin(a, R.id.txt_KiloDurum));
    }

    @Test
    public void theBandTextImageAndExplanationFollowTheUnroundedIndex() {
        MainActivity a = baslat();
        // At 180 cm: weight, band text, image, explanation index.
        Object[][] bantlar = {
                {"59", "Zayıfsınız", R.drawable.body1, 0},
                {"60", "Normal Kilodasınız", R.drawable.body1, 1},
                {"82", "Fazla Kilolusunuz", R.drawable.body2, 2},
                {"97", "Fazla Kilolusunuz", R.drawable.body2, 2},
                {"98", "Şişmansınız (Obez) - I.Sınıf", R.drawable.body4, 3},
                {"114", "Şişmansınız (Obez) - II.Sınıf", R.drawable.body5, 3},
                {"129", "Şişmansınız (Obez) - II.Sınıf", R.drawable.body5, 3},
                {"131", "Aşırı Şişmansınız (Obez) - III.Sınıf", R.drawable.body5, 3},
        };
        // At 180 cm the index is weight / 3.24. For example, 59 gives 18.2 (index 0) and 60 gives
        // 18.5 (1). 97 gives 29.94, which is still overweight although it would round to 30, and
        // 98 gives 30.2. 129 gives 39.8, which is still class II, and 131 gives 40.4. All obese
        // classes share explanation index 3, and classes II and III share image body5.
        for (Object[] bant : bantlar) {
            String kilo = (String) bant[0];
            hesapla(a, "180", kilo, "30");
            // The weight is passed as the assertion message, so a failure names the row.
            assertEquals(kilo, bant[1], metin(a, R.id.txt_KiloDurum));
            ImageView resim = (ImageView) view(a, R.id.imageView_Boy);
            // getCreatedFromResId shows which drawable resource was set on the image.
            assertEquals(kilo, bant[2], shadowOf(resim.getDrawable()).getCreatedFromResId());
            assertEquals(kilo, bant[3], Static_Degerler.SonucTextindexint);
        }
    }

    @Test
    public void theDetailsDialogShowsTheResultsAndItsButtonClosesIt() {
        MainActivity a = baslat();
        hesapla(a, "180", "80", "30");
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog repeats the entered weight, the surplus, the ideal weight, the explanation
        // for band 1 and the truncated index of 24.
        assertEquals("80", ((TextView) d.findViewById(R.id.varolanKiloDegeri)).getText().toString());
        assertEquals("4", ((TextView) d.findViewById(R.id.txtwKiloFarkDegeri)).getText().toString());
        assertEquals("76", ((TextView) d.findViewById(R.id.idealKiloDegeri)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.sonucAciklama)).getText().toString()
                .startsWith("   Boyunuza göre uygun ağırlıkta olduğunuzu gösterir."));
        assertEquals("24", ((TextView) d.findViewById(R.id.kiloindeksiniz)).getText().toString());
        d.findViewById(R.id.ayrintibtncikis).performClick();
        assertFalse(d.isShowing());
    }

    @Test
    public void theAdIsLoadedIntoItsContainerAndTheCloseButtonHidesTheArea() {
        MainActivity a = baslat();
        LinearLayout reklam = (LinearLayout) view(a, R.id.reklam);
        // The AdView is the first child of the reklam container, and its ad unit id comes from the
        // reklam_kimligi string resource.
        AdView adView = (AdView) reklam.getChildAt(0);
        assertEquals(a.getString(R.string.reklam_kimligi), adView.getAdUnitId());
        view(a, R.id.reklamkapat).performClick();
        assertEquals(View.GONE, view(a, R.id.reklamlayoutu).getVisibility());
    }

    @Test
    public void cikisEndsTheProcessWithStatusZero() {
        MainActivity a = baslat();
        SecurityManager eski = System.getSecurityManager();
        final int[] durum = {-1};
        // checkPermission is overridden to allow everything, so only the exit call is intercepted;
        // checkExit records the status and throws, which keeps the test JVM alive.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                durum[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            view(a, R.id.btncikis).performClick();
            // This line is reached only if the click returns without trying to exit.
            fail("System.exit was not called");
        } catch (SecurityException beklenen) {
            assertEquals(0, durum[0]);
        } finally {
            // The previous manager is restored even when an assertion fails, so later tests run
            // without the exit trap.
            System.setSecurityManager(eski);
        }
    }
}
