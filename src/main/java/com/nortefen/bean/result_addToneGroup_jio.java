/*
 * Plain data holder for ten String values, with a no-argument constructor for filling the object
 * through setters and a full constructor that sets every field at once. Nothing is checked or
 * converted: each getter returns exactly what the constructor or setter last stored, null
 * included.
 */
package com.nortefen.bean;

public class result_addToneGroup_jio {

    /**
     * Fields are package-private, so other classes in com.nortefen.bean can read and write them
     * directly without going through the setters.
     */
    String NewGroup_Name;
   String NewGroup_Type;
    String NewGroup_Id;
    String NewGroup_Code;
    String TurnGroupOperator;
    String TurnGroupAssistant;
    String Remark;
    String TurnGroupReason;
    String EarNum;
    String TurnGroupDate;

    public result_addToneGroup_jio(){}
    /**
     * Parameters follow the field declaration order one to one. All ten are Strings, so passing
     * two arguments in swapped order still compiles and silently stores each value in the other
     * field.
     */
    public result_addToneGroup_jio(String NewGroup_Name,String NewGroup_Type,String NewGroup_Id,String NewGroup_Code,
    String TurnGroupOperator,String TurnGroupAssistant,String Remark,String TurnGroupReason,String EarNum,String TurnGroupDate){
        this.NewGroup_Name = NewGroup_Name;
        this.NewGroup_Type = NewGroup_Type;
        this.NewGroup_Id = NewGroup_Id;
        this.NewGroup_Code = NewGroup_Code;
        this.TurnGroupOperator = TurnGroupOperator;
        this.TurnGroupAssistant = TurnGroupAssistant;
        this.Remark = Remark;
        this.TurnGroupReason = TurnGroupReason;
        this.EarNum = EarNum;
        this.TurnGroupDate = TurnGroupDate;
    }

public String getNewGroup_Name(){

    return NewGroup_Name;
}
/**
 * Each setter assigns its argument as given, with no trimming or null check, so an empty or null
 * value replaces the old one.
 */
public void setNewGroup_Name(String newGroup_Name){
    NewGroup_Name = newGroup_Name;
}
public String getNewGroup_Type(){

    return NewGroup_Type;
}
public void setNewGroup_Type(String newGroup_Type){
    NewGroup_Type = newGroup_Type;
}
public String getNewGroup_Id(){

    return NewGroup_Id;
}
public void setNewGroup_Id(String newGroup_Id){
    NewGroup_Id = newGroup_Id;
}
public String getNewGroup_Code(){

    return NewGroup_Code;
}
public void setNewGroup_Code(String newGroup_Code){
    NewGroup_Code = newGroup_Code;
}
public String getTurnGroupOperator(){

    return TurnGroupOperator;
}
public void setTurnGroupOperator(String  newTurnGroupOperator){
    TurnGroupOperator = newTurnGroupOperator;
}
public String getTurnGroupAssistant(){

    return TurnGroupAssistant;
}
public void setTurnGroupAssistant(String newTurnGroupAssistant){
    TurnGroupAssistant = newTurnGroupAssistant;
}
public String getRemark(){

    return Remark;
}
public void setRemark(String newRemark){
    Remark = newRemark;
}
public String getTurnGroupReason(){

    return TurnGroupReason;
}
public void setTurnGroupReason(String newTurnGroupReason){
    TurnGroupReason = newTurnGroupReason;
}
public String getEarNum(){

    return EarNum;
}
public void setEarNum(String newEarNum){
    EarNum = newEarNum;
}

public String getTurnGroupDate(){

    return TurnGroupDate;
}
public void setTurnGroupDate(String newTurnGroupDate){
    TurnGroupDate = newTurnGroupDate;
}
}
