/*
 * Four public string fields, already named in underscore style, with no MAP_KEY table.
 */
package cn.cydador.cydador.bean;

public class IMUser {
    public String user_id;
    public String IM_username;
    public String nick_name;
    public String upfile_head;
}
