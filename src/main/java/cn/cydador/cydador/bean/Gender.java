/*
 * Pairs an int image value with a string value, both set by the single constructor.
 */
package cn.cydador.cydador.bean;

public class Gender {
    public int imageSrc;
    public String value;

    public Gender(int imageSrc, String value) {
        this.imageSrc = imageSrc;
        this.value = value;
    }
}
