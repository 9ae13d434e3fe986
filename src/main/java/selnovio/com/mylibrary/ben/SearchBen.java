/*
 * Plain holder for one search hit: a title plus Target and TargetId strings, each read and written
 * through its own getter and setter, with no checks.
 */
package selnovio.com.mylibrary.ben;

public class SearchBen {


private String TargetId; 
private String Target; 
private String Title; 

public String getTarget() {
return Target;
}

public void setTarget(String Target) {
this.Target = Target;
}

public String getTargetId() {
return TargetId;
}

public void setTargetId(String targetId) {
this.TargetId = targetId;
}

public String getTitle() {
return Title;
}

public void setTitle(String title) {
this.Title = title;
}


}
