package com.valtavik.mw3titlesandemblems;

public final class R {
    public static final class array {
        public static final int list=0x7f060000;
        public static final int lValues=0x7f060001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int emblems_button_layout=0x7f020000;
        public static final int emblemsclicked=0x7f020001;
        public static final int emblemsunclicked=0x7f020002;
        public static final int headerunderline=0x7f020003;
        public static final int headerunderlinefilter=0x7f020004;
        public static final int headerunderlineunlock=0x7f020005;
        public static final int ic_launcher=0x7f020006;
        public static final int mw3icon=0x7f020007;
        public static final int splashbackground=0x7f020008;
        public static final int titles_button_layout=0x7f020009;
        public static final int titlesclicked=0x7f02000a;
        public static final int titlesunclicked=0x7f02000b;
    }
    public static final class id {
        public static final int adView=0x7f090010;
        public static final int adViewEmblemDescription=0x7f090008;
        public static final int adViewEmblems=0x7f09000b;
        public static final int adViewTitleDescription=0x7f090005;
        public static final int adViewTitles=0x7f09000e;
        public static final int arrow=0x7f090014;
        public static final int btnEmblems=0x7f090012;
        public static final int btnSuggestion=0x7f09001f;
        public static final int btnTitles=0x7f090011;
        public static final int cbUnlocked=0x7f090004;
        public static final int ddlFilter=0x7f090009;
        public static final int gridview=0x7f09000c;
        public static final int imageView1=0x7f090016;
        public static final int imageView2=0x7f090019;
        public static final int imageView3=0x7f09001c;
        public static final int ivEmblem=0x7f090007;
        public static final int ivTitle=0x7f090001;
        public static final int legal=0x7f090020;
        public static final int linearLayout1=0x7f09001e;
        public static final int parent=0x7f09000f;
        public static final int title=0x7f090013;
        public static final int tvAboutDescription=0x7f09001d;
        public static final int tvAboutHeader=0x7f09001b;
        public static final int tvChallengeDescription=0x7f090003;
        public static final int tvEmblemHeader=0x7f090006;
        public static final int tvFilterDescription=0x7f09001a;
        public static final int tvFilterHeader=0x7f090018;
        public static final int tvLegal=0x7f09000d;
        public static final int tvTitleHeader=0x7f090000;
        public static final int tvUnlockedPercentage=0x7f09000a;
        public static final int tvUnlockedWhen=0x7f090002;
        public static final int tvUnlockingDescription=0x7f090017;
        public static final int tvUnlockingHeader=0x7f090015;
        public static final int usingthisapp=0x7f090021;
    }
    public static final class layout {
        public static final int description_page=0x7f030000;
        public static final int emblem_description_page=0x7f030001;
        public static final int emblem_gridview=0x7f030002;
        public static final int legal_dialog=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int splash2=0x7f030006;
        public static final int title_listitem=0x7f030007;
        public static final int using_this_app=0x7f030008;
    }
    public static final class menu {
        public static final int menu=0x7f080000;
    }
    public static final class raw {
        public static final int emblems=0x7f050000;
        public static final int titles=0x7f050001;
    }
    public static final class string {
        public static final int app_name=0x7f070001;
        public static final int ddlFilterText=0x7f070002;
        public static final int hello=0x7f070000;
    }
    public static final class xml {
        public static final int filter=0x7f040000;
        public static final int prefs=0x7f040001;
    }
}
