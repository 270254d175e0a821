/*
 * Runs two 30 second games and a menu, swapping whole layouts into view with setContentView. The
 * reflex game reveals buttons from insects one at a time; each hit advances count and raises the
 * score, misses can lower it, and a CountDownTimer started on the second hit ends the round. The
 * arithmetic game shows a random sum, adds or removes 10 points per answer, and times itself from
 * the moment its screen opens. Each round's final score is stored through its own helper and
 * compared with the stored maximum, and restartListener recreates the activity to reset every
 * field.
 */
package valvivo.sys;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.math.BigInteger;
import java.util.Random;

public class MainActivity extends AppCompatActivity {
    public  Button IQB;
    /**
     * The reflex score lives only as text; listeners parse it with Integer.parseInt, change it and
     * write it back, so it must hold an integer.
     */
    public TextView score;
    /**
     * Same text-held score for the arithmetic game, changed in steps of 10 by answerListener.
     */
    public TextView score1;
    /**
     * Holds the insect buttons, each placed by margins; it is the last child of the reflex screen
     * LStart.
     */
    public FrameLayout root;
    public LinearLayout LAbout;
    public LinearLayout LMain;
    public  Button play;
    public Button start;
    public  Button start1;
    public TextView TopScoreT;
    public TextView TopScoreT1;
    public LinearLayout LStart;
    public LinearLayout LStart1;
    public LinearLayout Lfinish;
    public LinearLayout Lfinish1;
    public TextView tt;
    public TextView tt1;
    public TextView tt2;
    public TextView tt3;
    public TextView TAbout;
    public TextView IMAS;
    public Button About;
    public Button BackAbout;
    public AdView adView;
    public AdView adView2;
    public AdView adView3;
    public AdView adView4;
    public AdView adView1;
    private InterstitialAd mInterstitialAd;
    public Button Bfinish;
    public Button Bfinish1;
    public TextView Tfinish;
    public TextView Tfinish1;
    public TextView setscore;
    public TextView setscore1;
    public TextView Topscore;
    public TextView Topscore1;
    /**
     * Screen width and height in density-independent units, computed in onCreate as display pixels
     * divided by density.
     */
    public int W;
    public int H;
    /**
     * Play area size in pixels; random insect positions are drawn from 0 up to these bounds.
     */
    public int playAreaWidth;
    public int playAreaHeight;

    /**
     * Operands of the current sum; answerListener compares the typed answer with their total and
     * then draws a new pair.
     */
    public int firstAddend;

    public int secondAddend;

    public EditText IQE;
    public TextView IQT;

    /**
     * dbHelper keeps reflex scores in book.db and dbHelperr keeps arithmetic scores in bookss.db.
     */
    MYDBHelper dbHelper;
    MYDBHelperr dbHelperr;
    /**
     * timer stays null until the reflex round starts, which is how insectClickListener avoids
     * starting a second one; timer1 is created on each visit to the arithmetic screen.
     */
    CountDownTimer timer;
    CountDownTimer timer1;
    final Context context = this;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers must exist before the menu is built, because TopScoreT and TopScoreT1 read
        // their maximums further down.
        dbHelper = new MYDBHelper(this,null,null,1);
        dbHelperr= new MYDBHelperr(this,null,null,1);
        int i;
        // insects is a field initializer, so its 500 slots already exist here; each receives a
        // hidden button with a white background and the same image.
        for(i=0;i<insects.length;i++) {
            insects[i] = new ImageButton(this);
            insects[i].setVisibility(View.INVISIBLE);
            insects[i].setBackgroundColor(Color.WHITE);
            insects[i].setImageResource(R.drawable.live_small);
        }
        LMain = new LinearLayout(this);
        // Each banner is built the same way: set its size, set its unit id, then load a fresh
        // AdRequest.
        adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView1 = new AdView(this);
        adView1.setAdSize(AdSize.BANNER);
        adView1.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/ZZZZZZZZZZ");
        AdRequest adRequest1 = new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);

        adView2 = new AdView(this);
        adView2.setAdSize(AdSize.BANNER);
        adView2.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        AdRequest adRequest2 = new AdRequest.Builder().build();
        adView2.loadAd(adRequest2);

        adView3 = new AdView(this);
        adView3.setAdSize(AdSize.BANNER);
        adView3.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        AdRequest adRequest3 = new AdRequest.Builder().build();
        adView3.loadAd(adRequest3);
        adView4 = new AdView(this);
        adView4.setAdSize(AdSize.BANNER);
        adView4.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY");
        AdRequest adRequest4 = new AdRequest.Builder().build();
        adView4.loadAd(adRequest4);

        LMain.addView(adView);

        start= new Button(this);
        start.setBackgroundColor(Color.BLUE);
        start.setTextColor(Color.WHITE);
        start1= new Button(this);
        start1.setBackgroundColor(Color.BLUE);
        start1.setTextColor(Color.WHITE);
        About= new Button(this);
        About.setBackgroundColor(Color.GRAY);
        this.setTitle("SYS - Speed Your Speed");

        TopScoreT = new TextView(this);
        TopScoreT1 = new TextView(this);
        root = new FrameLayout(this);
        LStart = new LinearLayout(this);
        LStart1 = new LinearLayout(this);
        Lfinish = new LinearLayout(this);
        Lfinish1 = new LinearLayout(this);
        LAbout=new LinearLayout(this);
        IQT = new TextView(this);
        IQB = new Button(this);
        IQE = new EditText(this);
        IQB.setText("OK");
        IQE.setTextSize(15);
        Random random = new Random();
        // Both addends fall in 0..99, so the expected answer is in 0..198.
        firstAddend = random.nextInt(100);
        secondAddend = random.nextInt(100);
        // The question reads like "37 + 58 ="; answerListener rebuilds it in the same form after
        // each answer.
        IQT.setText(firstAddend + " + " + secondAddend + " =");
        // answerListener is already set here, because listener fields are initialized when the
        // object is constructed, before onCreate runs.
        IQB.setOnClickListener(answerListener);
        IQE.setInputType(InputType.TYPE_CLASS_NUMBER);
        Bfinish = new Button(this);
        Bfinish1 = new Button(this);
        play= new Button(this);
        TopScoreT.setTextSize(20);
        // MAX_SCORE returns 0 for an empty table, so a first launch shows "Top Score: 0".
        TopScoreT.setText("Top Score: "+ dbHelper.MAX_SCORE());
        TopScoreT1.setTextSize(20);
        TopScoreT1.setText("Top Score: "+ dbHelperr.MAX_SCORE());
        Tfinish = new TextView(this);
        Tfinish1 = new TextView(this);
        setscore = new TextView(this);
        setscore1 = new TextView(this);
        IMAS = new TextView(this);
        score = new TextView(this);
        score1 = new TextView(this);
        Topscore = new TextView(this);
        Topscore1 = new TextView(this);
        setscore.setText("Score: " );
        setscore1.setText("Score: " );
        score.setText("0");
        score.setTypeface(null, Typeface.BOLD);
        score.setTextSize(14);
        score1.setText("0");
        score1.setTypeface(null, Typeface.BOLD);
        score1.setTextSize(14);
        setscore.setTextSize(20);
        setscore1.setTextSize(20);
        score.setTextSize(20);
        score1.setTextSize(20);
        start.setText("Speed your reflex");
        start1.setText("Speed your IQ");
        play.setText("Click");
        play.setHeight(300);
        play.setTextSize(12);
        play.setWidth(300);
        play.setBackgroundColor(Color.BLUE);
        play.setTextColor(Color.WHITE);
        play.setTypeface(null, Typeface.BOLD);
        start.setTextSize(20);
        start1.setTextSize(20);
        About.setTextSize(20);
        // Menu buttons are sized from the whole display: 10% of its height by 80% of its width,
        // e.g. 192 by 864 px on a 1080x1920 screen.
        start.setHeight((int) (0.1 * Resources.getSystem().getDisplayMetrics().heightPixels));
        start.setWidth((int) (0.8 * Resources.getSystem().getDisplayMetrics().widthPixels));
        start1.setHeight((int) (0.1 * Resources.getSystem().getDisplayMetrics().heightPixels));
        start1.setWidth((int) (0.8 * Resources.getSystem().getDisplayMetrics().widthPixels));
        About.setHeight((int) (0.1 * Resources.getSystem().getDisplayMetrics().heightPixels));
        About.setWidth((int) (0.8 * Resources.getSystem().getDisplayMetrics().widthPixels));
        LMain.setHorizontalGravity(Gravity.CENTER);
        LMain.setVerticalGravity(Gravity.CENTER);
        About.setText("About");
        TopScoreT.setTextColor(Color.BLUE);
        TopScoreT1.setTextColor(Color.BLUE);
        tt = new TextView(this);
        tt.setText("-");
        tt.setTextColor(Color.WHITE);
        // tt and tt1 are fixed-height rows of 5% of the display height, 96 px on a 1920 px screen;
        // tt2 and tt3 use 3%, 57 px.
        tt.setHeight((int) (0.05 * Resources.getSystem().getDisplayMetrics().heightPixels));
        tt1 = new TextView(this);
        tt1.setText("-");
        tt1.setTextColor(Color.WHITE);
        tt1.setHeight((int) (0.05 * Resources.getSystem().getDisplayMetrics().heightPixels));
        tt2 = new TextView(this);
        tt2.setText("-");
        tt2.setTextColor(Color.WHITE);
        tt2.setHeight((int) (0.03 * Resources.getSystem().getDisplayMetrics().heightPixels));
        tt3= new TextView(this);
        tt3.setText("-");
        tt3.setTextColor(Color.WHITE);
        tt3.setHeight((int) (0.03 * Resources.getSystem().getDisplayMetrics().heightPixels));
        // Menu order from the top: adView, tt, reflex top score and button, tt2, arithmetic top
        // score and button, tt1, About, tt3, adView3.
        LMain.addView(tt);
        LMain.addView(TopScoreT);
        LMain.addView(start);
        LMain.addView(tt2);
        LMain.addView(TopScoreT1);
        LMain.addView(start1);
        LMain.addView(tt1);
        LMain.addView(About);
        LMain.addView(tt3);
        LMain.addView(adView3);

        TAbout =new TextView(this);
        BackAbout =new Button(this);
        TAbout.setText("\nGreat challenging app. Simple and easy to use. Helps you improve your reflex, body and mind connection. " +
                "Challenge yourself and friends, set new high score, improve your concentration, mind and brain power.\n" +
                "\n" +
                "The goal of this app is to be able to click the button that appears on your phone screen " +
                "and you be able to keep up with the accelerating speed and changing position of the insect button.\n");

        TAbout.setTextColor(Color.BLUE);
        TAbout.setTextSize(16);
        IMAS.setText("© Developed by Example Studio 2017 \n fb@ Example.Studio - Tel: +10000000000");
        IMAS.setTextSize(10);
        BackAbout.setText("Back");
        LAbout.setOrientation(LinearLayout.VERTICAL);
        LMain.setOrientation(LinearLayout.VERTICAL);
        Lfinish.setOrientation(LinearLayout.VERTICAL);
        Lfinish.setGravity(Gravity.CENTER_HORIZONTAL);
        Lfinish1.setOrientation(LinearLayout.VERTICAL);
        Lfinish1.setGravity(Gravity.CENTER_HORIZONTAL);
        Tfinish.setTextSize(24);
        Tfinish.setTextColor(Color.BLUE);
        Tfinish1.setTextSize(24);
        Tfinish1.setTextColor(Color.BLUE);
        Bfinish.setText("Back to home page");
        Bfinish1.setText("Back to home page");
        LAbout.addView(TAbout);
        LAbout.addView(BackAbout);
        LAbout.addView(IMAS);
        Lfinish.addView(Tfinish);
        Lfinish.addView(Bfinish);
        Lfinish1.addView(Tfinish1);
        Lfinish1.addView(Bfinish1);
        Tfinish.setGravity(Gravity.CENTER);

        // getSize reports pixels, and dividing by density converts to dp: 1080 px at density 3.0
        // gives W = 360.
        Display d = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        float w = size.x;
        float h = size.y;
        final float density = context.getResources().getDisplayMetrics().density;
        W=(int)(w/density);
        H=(int)(h/density);
        playAreaWidth = (int)(300/density);
        playAreaHeight = (int)(300/density);
        // These lines overwrite the values set just above. The play area is 80% of the width by
        // 57% of the height. For example, 1080x1920 px gives a play area of 864 by 1094 px.
        playAreaHeight = (int)(0.57 * Resources.getSystem().getDisplayMetrics().heightPixels);
        playAreaWidth = (int)(0.8 * Resources.getSystem().getDisplayMetrics().widthPixels);
        // Force portrait
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LStart.setOrientation(LinearLayout.VERTICAL);
        LStart1.setOrientation(LinearLayout.VERTICAL);
        insects[0].getLayoutParams();
        // Scatter the insect buttons at random positions inside the play area
        for(i=0;i<insects.length;i++) {
            playAreaHeight = (int) (0.57 * Resources.getSystem().getDisplayMetrics().heightPixels);
            playAreaWidth = (int) (0.8 * Resources.getSystem().getDisplayMetrics().widthPixels);
            // x falls in 0..playAreaWidth-1 and y in 0..playAreaHeight-1, so on 1080x1920 x is at
            // most 863 and y at most 1093.
            Random rr = new Random();
            int x = rr.nextInt(playAreaWidth);
            Random r = new Random();
            int y = r.nextInt(playAreaHeight);
            // Each button is placed by margins inside the FrameLayout. Its top-left corner lands
            // somewhere within the play area, so a button can stick out past that area.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = x;
            params.topMargin = y;
            // Buttons are added in array order, so where two overlap the later insect is drawn on
            // top.
            root.addView(insects[i], params);
        }
        // Only the first insect starts visible; insectClickListener reveals the next one by index
        // after each hit.
        insects[0].setVisibility(View.VISIBLE);
        Topscore.setText("");
        Topscore1.setText("");
        LStart.addView(setscore);
        LStart.addView(score);
        LStart.addView(Topscore);
        LStart.addView(adView4);
        LStart.addView(root);
        LStart.setBackgroundColor(Color.WHITE);
        // Taps on the reflex screen that no child handles reach playScoreDownListener and count as
        // misses.
        LStart.setOnClickListener(playScoreDownListener);
        LStart1.setBackgroundColor(Color.WHITE);
        LStart1.addView(setscore1);
        LStart1.addView(score1);
        LStart1.addView(Topscore1);
        LStart1.addView(adView2);
        IQT.setTextSize(22);
        IQE.setTextSize(22);
        IQB.setTextSize(22);
        // The arithmetic screen stacks the question, the numeric input and the OK button below the
        // score and banner.
        LStart1.addView(IQT);
        IQE.setWidth(100);
        LStart1.addView(IQE);
        LStart1.addView(IQB);
        start1.setOnClickListener(startIqListener);
        for(i=0;i<insects.length;i++) {
            insects[i].setOnClickListener(insectClickListener);
        }
        // Both timers overwrite these labels with the seconds left, and each label is hidden when
        // its round ends.
        setscore.setText("Score:             30 sec");
        setscore1.setText("Score:             30 sec");
        About.setOnClickListener(aboutListener);
        Bfinish.setOnClickListener(restartListener);
        Bfinish1.setOnClickListener(restartListener);
        start.setOnClickListener(startListener);
        BackAbout.setOnClickListener(restartListener);
        play.setOnClickListener(insectClickListener);
        // The menu is shown first; the other layouts stay detached until a listener swaps one in.
        setContentView(LMain);
    }
    @Override
    protected void onDestroy() {
        // A game left unfinished is neither stored nor shown.
        if (timer != null) timer.cancel();
        if (timer1 != null) timer1.cancel();
        super.onDestroy();
    }
    /**
     * Index of the insect currently visible; each hit moves it forward by one.
     */
    int count = 0;
    /**
     * A round walks through these buttons in order, one per hit.
     */
    public ImageButton[] insects = new ImageButton[500];
    private View.OnClickListener aboutListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The About layout replaces the whole content view, and its Back button reuses
            // restartListener.
            setContentView(LAbout);
        }

    };
    private View.OnClickListener startListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only swaps in the reflex screen; nothing is timed until the second hit in
            // insectClickListener.
            setContentView(LStart);
        }

    };
    private View.OnClickListener restartListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ending this instance and relaunching with the same Intent rebuilds every view and
            // field, so scores, count, addends and timers start fresh and both top scores are read
            // again.
            finish();
            startActivity(getIntent());
        }

    };
    private View.OnClickListener insectClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A hit clears the red colour left by a miss.
            score.setTextColor(Color.BLACK);
            insects[count].setBackgroundColor(Color.WHITE);
            insects[count].setVisibility(View.INVISIBLE);
            // Hide the current insect, advance count, then show the next, so one insect at a time
            // is visible during play.
            count++;
            insects[count].setVisibility(View.VISIBLE);

            // The hit that finds the score at 1 starts the 30 second countdown, once per game
            if(timer == null && score.getText().toString().equals("1")) {
                // Worked through: the first hit moves the score from 0 to 1 with no timer; the
                // second finds "1" and starts 30000 ms with 1000 ms ticks. Misses can bring the
                // score back to 1, but the null check keeps a running timer from being replaced.
                timer = new CountDownTimer(30000, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Integer division truncates, so 29999 ms left shows as 29 sec.
                        setscore.setText("Score:             " + millisUntilFinished / 1000 + " sec");
                    }

                    public void onFinish() {
                        // Invisible buttons take no clicks, so hiding them all ends input for the
                        // round.
                        for (int i = 0; i < insects.length; i++) {
                            insects[i].setVisibility(View.INVISIBLE);
                        }
                        setscore.setVisibility(View.INVISIBLE);
                        // The score is saved before the maximum is read, so max already includes
                        // this round and is at least this score.
                        Books book = new Books(Integer.parseInt(score.getText().toString()));
                        dbHelper.addBook(book);
                        int max = dbHelper.MAX_SCORE();
                        // Strictly greater means an older row beats this round; a tie, such as 40
                        // against a stored 40, gets the new top score message.
                        if (max > Integer.parseInt(score.getText().toString()))
                            Tfinish.setText("\nYour score is " + score.getText().toString() + "\n\nYou didn't break the top score of " + max + "\n");
                        else
                            Tfinish.setText("\nYour score is " + score.getText().toString() + "\n\nCongratulation, it is the new top score! \n");
                        // The finish screen replaces the game, and its button restarts the
                        // activity.
                        setContentView(Lfinish);

                    }
                }.start();
            }
            // The increment runs after the timer check, which is why that check sees the score
            // from before this hit.
            score.setText(String.valueOf(Integer.parseInt(score.getText().toString())+1));

        }

    };
    private View.OnClickListener playScoreDownListener = new View.OnClickListener()
    {
        @Override
        public void onClick (View v){

            // Misses cost points only while play is visible, which is its default state; each
            // subtracts 1 and turns the score red, and the score can fall below 0.
            if (play.getVisibility()==View.VISIBLE) {
                score.setText(String.valueOf(Integer.parseInt(score.getText().toString()) - 1));
                score.setTextColor(Color.RED);
            }
        }

    };
    private View.OnClickListener startIqListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each click of start1 shows the arithmetic screen and starts a new 30 second timer1
            // at once, unlike the reflex round.
            setContentView(LStart1);
            timer1 = new CountDownTimer(30000, 1000) {

                public void onTick(long millisUntilFinished) {
                    setscore1.setText("Score:             "+ millisUntilFinished / 1000 +" sec");
                }

                public void onFinish() {
                    setscore1.setVisibility(View.INVISIBLE);
                    // As in the reflex round, saving first makes max at least this score, so equal
                    // counts as a new top score.
                    Bookss book = new Bookss(Integer.parseInt(score1.getText().toString()));
                    dbHelperr.addBook(book);
                    int max = dbHelperr.MAX_SCORE();
                    if (max > Integer.parseInt(score1.getText().toString()))
                        Tfinish1.setText("\nYour score is " + score1.getText().toString() + "\n\nYou didn't break the top score of " + max + "\n");
                    else
                        Tfinish1.setText("\nYour score is " + score1.getText().toString() + "\n\nCongratulation, it is the new top score! \n");
                    setContentView(Lfinish1);

                }
            }.start();
        }

    };
    private  View.OnClickListener answerListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // An empty field is treated as the answer 0 so that BigInteger receives a parsable
            // string.
            if (IQE.getText().toString().equals(""))
            {
                IQE.setText("0");
            }
            // BigInteger parses digit strings of any length, so a very long entry simply compares
            // unequal instead of overflowing an int. For 37 + 58, typing 95 adds 10 and typing 96
            // subtracts 10.
            if(new BigInteger(IQE.getText().toString()).equals(BigInteger.valueOf(firstAddend + secondAddend))) {
                score1 .setText(String.valueOf(Integer.parseInt(score1.getText().toString())+ 10)) ;
                score1.setTextColor(Color.BLACK);

            }
            else
            {
                score1 .setText(String.valueOf(Integer.parseInt(score1.getText().toString())- 10)) ;
                score1.setTextColor(Color.RED);
            }
            // A new pair is drawn after every answer, right or wrong, and the field is cleared for
            // the next one.
            Random r = new Random();
            firstAddend = r.nextInt(100);
            secondAddend = r.nextInt(100);
            IQT.setText(firstAddend + " + " + secondAddend + " =");
            IQE.setText("");
        }

    };
}
