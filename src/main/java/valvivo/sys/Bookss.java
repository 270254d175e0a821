/*
 * Wraps a single integer score, defaulting to 0, that callers read through get_score and replace
 * through set_score.
 */
package valvivo.sys;

public class Bookss {
    //private variables
    private int score;

    public void set_score(int x){
        score = x;
    }
    public int get_score(){return score;}
    // Empty constructor
    public Bookss(){
        score = 0;
    }
    // constructor
    public Bookss(int score){
        this.score = score;

    }

}
