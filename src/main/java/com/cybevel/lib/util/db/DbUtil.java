/*
 * Maps plain Java entity classes to SQLite tables through reflection, using each class's simple
 * name as the table name and its field names as column names. insert creates the table on demand
 * from the non-static fields and then writes one row, storing every non-null value as text. query
 * reads the first matching row back into a new object, and delete removes rows. Each call opens
 * the database file named by LibBaseApplication.dbFile on its own. WhereClause text is appended as
 * is after the table name.
 */
package com.cybevel.lib.util.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.cybevel.lib.base.LibBaseApplication;
import com.cybevel.lib.util.StringUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class DbUtil {

    private static final String TAG = DbUtil.class.getSimpleName();
    private static DbConfig config = new DefaultDbConfig();

    //把字段类型名映射为setter的参数类型
    private static Class<?> typeToClass(String type) {
        // Matching is exact and case-sensitive, so "int" gives the primitive int type and
        // "Integer" gives the wrapper; any other name, such as String or a custom type, falls back
        // to String.class.
        if (type.equals("long")) {
            return Long.TYPE;
        } else if (type.equals("int")) {
            return Integer.TYPE;
        } else if (type.equals("boolean")) {
            return Boolean.TYPE;
        } else if (type.equals("Integer")) {
            return Integer.class;
        } else if (type.equals("Boolean")) {
            return Boolean.class;
        } else if (type.equals("Long")) {
            return Long.class;
        } else if (type.equals("float")) {
            return Float.TYPE;
        } else if (type.equals("double")) {
            return Double.TYPE;
        } else if (type.equals("Float")) {
            return Float.class;
        } else if (type.equals("Double")) {
            return Double.class;
        } else {
            return String.class;
        }
    }

    //编写查询方法
    public static <T> T query(Class<T> entityClass, WhereClause clause) {
        // No connection is kept between calls; the file is opened or created again on every query.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(LibBaseApplication.dbFile, null);
        // The table name is the simple name only, so two entity classes with the same simple name
        // in different packages read the same table.
        String classname = entityClass.getSimpleName();//获取简单类名
        // Unlike insert, static fields are not filtered out here; a static field whose name
        // matches no column is skipped by the columnIndex check below.
        Field[] fields = entityClass.getDeclaredFields();//获取类属性
        String sql = null;
        if (clause == null) {
            sql = "select * from " + classname;
        } else {
            // Only a single space separates the table name from the clause text, so that text has
            // to carry its own keyword, such as where.
            sql = "select * from " + classname + " " + clause.toString();
        }
        Log.i(TAG, "execSQL:" + sql);
        Cursor cursor = null;
        T entity = null;
        try {
            cursor = db.rawQuery(sql, null);
            // Only the first row is read and any further rows are ignored; an empty result leaves
            // entity null, so null is returned.
            if (cursor.moveToFirst()) {//多行类似判断不为空可以使用moveToFirst()
                // The class needs an accessible no-argument constructor; otherwise the exception
                // reaches the outer catch and the method returns null.
                entity = entityClass.newInstance();//可以采用Class的参数列表无参构造函数直接创建出对象
                for (Field field : fields) {
                    String typeName = field.getType().getSimpleName();
                    String columnName = field.getName();
                    // The Cursor getter name is built from the field type: an int or Integer field
                    // gives getInt, a Double gives getDouble, and String, boolean and any other
                    // type give getString.
                    String getMethodName = "get";
                    // Booleans are stored as the text "true" or "false", so they are read as
                    // strings and turned back into a Boolean below.
                    switch (typeName) {
                        case "float":
                        case "Float":
                            getMethodName += "Float";
                            break;
                        case "double":
                        case "Double":
                            getMethodName += "Double";
                            break;
                        case "long":
                        case "Long":
                            getMethodName += "Long";
                            break;
                        case "int":
                        case "Integer":
                            getMethodName += "Int";
                            break;
                        default:
                            getMethodName += "String";
                    }
                    try {
                        //获得对应列名的光标
                        int columnIndex = cursor.getColumnIndex(columnName);
                        // getColumnIndex returns -1 for a name with no column, and such a field
                        // keeps the value the constructor gave it.
                        if (columnIndex >= 0) {
                            Object value = cursor.getClass().getMethod(getMethodName, int.class).invoke(cursor, columnIndex);
                            // This check matches both boolean and Boolean; insert stores them as
                            // the text "true" or "false", and Boolean.valueOf turns any other text
                            // into false.
                            if (typeName.equalsIgnoreCase("boolean") && value != null) {
                                value = Boolean.valueOf((String) value);
                            }
                            try {
                                // For a field type the switch above does not list, such as short,
                                // a String arrives here and set throws IllegalArgumentException,
                                // which the catch below logs.
                                field.set(entity, value);
                            } catch (IllegalAccessException ex) {
                                try {
                                    // The fallback is a public setter, for example setTitle for a
                                    // field named title, found by the parameter type that
                                    // typeToClass gives for the field's type name.
                                    String setMethodName = "set" + StringUtil.upperFirst(field.getName());
                                    String fieldTypeName = field.getType().getSimpleName();
                                    if (fieldTypeName.toLowerCase().equals("boolean")) {
                                        Method method = entity.getClass().getMethod(setMethodName, typeToClass(fieldTypeName));
                                        method.invoke(entity, value);
                                    } else {
                                        Method method = entity.getClass().getMethod(setMethodName, typeToClass(fieldTypeName));
                                        method.invoke(entity, value);
                                    }
                                } catch (Exception ex1) {
                                    // If the setter cannot be found or fails, the error is only
                                    // logged and the field keeps its default value.
                                    Log.w(TAG, ex1.getMessage());
                                }
                            }
                        }
                    } catch (Exception ex) {
                        Log.w(TAG, ex.getMessage(), ex);
                    }
                }
            }
        } catch (Exception ex) {
            Log.w(TAG, ex.getMessage(), ex);
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        db.close();
        return entity;
    }

    //根据传递进来的实体类语义化的生成建表语句
    private static void createTable(SQLiteDatabase db, String classname, Field[] fields) {
        StringBuilder sb = new StringBuilder();
        // Because of "if not exists", an existing table is left unchanged, so fields added to the
        // class later do not get a column.
        sb.append("create table if not exists ").append(classname).append("(");
        for (Field field : fields) {
            String modifier = Modifier.toString(field.getModifiers());//获取修改访问符
            // Only non-static fields become columns. Each column type comes from the switch: int,
            // long, float for both float and double, boolean, and varchar for String and every
            // other type.
            if (!modifier.contains("static")) {//如果不是static类型，则进行创建字段
                String fieldType = null;
                String typeName = field.getType().getSimpleName();
                switch (typeName) {
                    case "Integer":
                    case "int":
                        fieldType = "int";
                        break;
                    case "Long":
                    case "long":
                        fieldType = "long";
                        break;
                    case "Float":
                    case "float":
                        fieldType = "float";
                        break;
                    case "Double":
                    case "double":
                        fieldType = "float";
                        break;
                    case "Boolean":
                    case "boolean":
                        fieldType = "boolean";
                        break;
                    case "String":
                        fieldType = "varchar";
                        break;
                    default:
                        fieldType = "varchar";
                }
                sb.append(field.getName()).append(" ").append(fieldType).append(",");
            }
        }
        // Removes the trailing comma left by the last column.
        sb.delete(sb.length() - 1, sb.length());
        sb.append(");");
        db.beginTransaction();
        db.execSQL(sb.toString());
        // Marking the transaction successful before endTransaction makes endTransaction commit the
        // create statement instead of rolling it back.
        db.setTransactionSuccessful();
        db.endTransaction();
        Log.i(TAG, sb.toString());
    }

    public static <T> void insert(T entity) {
        // entity must not be null, because its runtime class decides the table name and the
        // columns.
        Class<?> entityClass = entity.getClass();
        String className = entityClass.getSimpleName();
        Log.i(TAG, "class --> " + className);
        // Declared fields of any visibility, as query reads them; private ones through their getters.
        Field[] fields = entityClass.getDeclaredFields();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(LibBaseApplication.dbFile, null);
        // The table is created, if it does not already exist, on every insert before the row is
        // written.
        createTable(db, className, fields);

        StringBuilder sb = new StringBuilder();
        ContentValues values = new ContentValues();
        for (Field field : fields) {
            String modifier = Modifier.toString(field.getModifiers());
            if (!modifier.contains("static")) {
                String name = field.getName();
                Object value = null;
                try {
                    // Reading the field directly works only when it is accessible. A private field
                    // throws IllegalAccessException, and its value is then read through a public
                    // getter, for example getTitle for title.
                    value = field.get(entity);
                } catch (IllegalAccessException ex) {
                    String methodName = "get" + StringUtil.upperFirst(field.getName());
                    try {
                        Method method = entityClass.getMethod(methodName);
                        value = method.invoke(entity);
                    } catch (Exception ex1) {
                        Log.w(TAG, ex1.getMessage());
                        value = null;
                    }
                }
                if (value != null) {
                    // Every value is stored as its toString text. For example, Boolean true
                    // becomes "true", which query later reads with getString and turns back with
                    // Boolean.valueOf.
                    values.put(name, value.toString());
                } else {
                    // Fields whose value is null get no entry in values; their names are collected
                    // as a comma-separated list instead, for example "title,note".
                    sb.append(name).append(",");
                }
            }
        }
        if (sb.length() > 0) {// 有为空的字段时，把这些字段名作为nullColumnHack传入
            sb.delete(sb.length() - 1, sb.length());
            // Android's SQLiteDatabase.insert uses the nullColumnHack argument only when values is
            // empty, and here that argument is the whole joined list of names.
            db.insert(className, sb.toString(), values);
        } else {
            db.insert(className, null, values);
        }
        db.close();
    }

    public static <T> void delete(Class<T> entityClass, WhereClause clause) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(LibBaseApplication.dbFile, null);
        String className = entityClass.getSimpleName();
        String sql = null;
        // With a null clause the statement has no condition, so every row of the table is deleted.
        if (clause == null) {
            sql = "delete from " + className;
        } else {
            sql = "delete from " + className + " " + clause.toString();
        }
        Log.i(TAG, "execSQL:" + sql);
        // The table is created only by insert, so deleting from a class that was never inserted
        // makes execSQL throw.
        db.execSQL(sql);
        db.close();
    }
}
