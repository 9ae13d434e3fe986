/*
 * Maps a weekday index from 0 to 6, Sunday first, to its English name. Any other value falls back
 * to 0 with a console message, so a newly built Week always has a valid index for toString.
 */
package yiqi.bazi.ui.huangli;

class Week {

    private String[] sWeek = {"Sunday",
            "Monday",
            "Tuesday",
            "Wednesday",
            "Thursday",
            "Friday",
            "Saturday"};

    int iWeek;

    public Week(){
        iWeek = 0;}

    public Week(int week){
        if(week<=6&&week>=0)
            this.iWeek = week;
        else{
            System.out.println("Week out of range, I think you want Sunday");
            this.iWeek = 0;
        }
    }

    public String toString(){
    return sWeek[iWeek];
}
}
