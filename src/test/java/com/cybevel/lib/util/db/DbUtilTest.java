/*
 * Stores objects through DbUtil and UserStore in a LibBaseApplication, and each test calls its
 * initFile before touching storage. The first test saves, overwrites and clears the signed-in
 * User. The second round-trips a Note whose fields are private and reachable only through getters
 * and setters.
 */
package com.cybevel.lib.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import cn.cydador.cydador.bean.User;
import cn.cydador.cydador.util.UserStore;

import com.cybevel.lib.base.LibBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = LibBaseApplication.class)
public class DbUtilTest {

    /**
     * A Boolean wrapper and a double check that both of these types survive a store and read back.
     */
    public static class Note {
        private String title;
        private Boolean done;
        private double score;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Boolean getDone() {
            return done;
        }

        public void setDone(Boolean done) {
            this.done = done;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }
    }

    @Test
    public void userStoreSavesReplacesAndClearsTheSignedInUser() {
        ((LibBaseApplication) RuntimeEnvironment.getApplication()).initFile();
        // With nothing saved, getUser returns a User object with a null userId rather than null.
        assertNull(UserStore.getUser().userId);

        User user = new User();
        user.userId = "7";
        user.nickName = "小明";
        user.sex = User.FEMALE;
        UserStore.saveUser(user);
        User read = UserStore.getUser();
        assertEquals("7", read.userId);
        assertEquals("小明", read.nickName);
        assertEquals(User.FEMALE, read.sex);

        User other = new User();
        other.userId = "8";
        // Saving a second user replaces the whole record: its unset nickname reads back as null
        // instead of keeping the old one.
        UserStore.saveUser(other);
        assertEquals("8", UserStore.getUser().userId);
        assertNull(UserStore.getUser().nickName);

        UserStore.clearUser();
        // After clearUser, a query for User with a null clause finds nothing and returns null.
        assertNull(DbUtil.query(User.class, null));
    }

    @Test
    public void privateFieldsAreStoredAndReadThroughTheirGettersAndSetters() {
        ((LibBaseApplication) RuntimeEnvironment.getApplication()).initFile();
        Note note = new Note();
        note.setTitle("买菜");
        note.setDone(true);
        note.setScore(0.1);
        DbUtil.insert(note);
        // An empty WhereClause matches the single inserted note, and the delta of 0 demands the
        // exact double back.
        Note read = DbUtil.query(Note.class, new WhereClause());
        assertEquals("买菜", read.getTitle());
        assertEquals(Boolean.TRUE, read.getDone());
        assertEquals(0.1, read.getScore(), 0);
    }
}
