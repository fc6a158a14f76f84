/*
 * Stand-in for the ffmpeg library's load handler: a() is called once ffmpeg is loaded, c() when it
 * fails to load.
 */
package c.f.a;

public class j {
    public void a() {
    }

    public void c() {
    }
}
