package com.fendatra.kilodurumum;

public class Static_Degerler {

    /**
     * Results of the last calculation, shared with the details dialog; they hold zero until the
     * first calculation runs.
     */
    public static int Kiloint,Boyint,Yasint, Sonucint, SonucTextindexint;          //Kullanici tarafindan girilen degerler ve Javada indirgenen degerler
    public static String SonucTextString, TavsiyeString, KiloFarkiString, idelKiloString;  //Etkinlik Detaylarinin buradan dolduruluyor

    public static String KiloidesiString;



}
