/*
 * Holds one integer score, 0 unless a constructor is given one, read and replaced through
 * get_score and set_score.
 */
package valvivo.sys;

public class Books {
    //private variables
    private int score;

    public void set_score(int x){
        score = x;
    }
    public int get_score(){return score;}
    // Empty constructor
    public Books(){
        score = 0;
    }
    // constructor
    public Books(int score){
        this.score = score;

    }

}
