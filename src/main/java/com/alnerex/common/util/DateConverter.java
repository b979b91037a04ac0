/*
 * Converts OGNL values between request strings and java.util.Date. For a Date target it reads the
 * first element of a String array and parses it with one of two shared formats, chosen by the
 * text's length. For a String target it formats a Date as date only. Any other target type is
 * logged and yields null.
 */
package com.alnerex.common.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import ognl.DefaultTypeConverter;

import org.apache.commons.beanutils.ConversionException;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * ognl 日期转换器
 */
public class DateConverter extends DefaultTypeConverter {

    Log log= LogFactory.getLog(getClass());
    /**
     * Shared by every instance. A yyyy-MM-dd value is ten characters long, so any input of twelve
     * characters or fewer is parsed with this format.
     */
    public static final SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat timeFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @SuppressWarnings("unchecked")
    @Override
    public Object convertValue(Map context, Object value, Class toType) {
        // 如果值是空，返回空
        if(value==null){
            return null;
        }
        //如果转换成Date类型
        if(toType==Date.class){
            try {
                // The value must be a String array, the form request parameters arrive in. Only
                // the first element is read, so any extra values are ignored.
                String dateValue= ((String[])value)[0];
                if(dateValue==null||dateValue.trim().length()<1){
                    return null;
                }
                // 长度超过12按带时间的格式解析
                // SimpleDateFormat非线程安全，共享的格式器加锁使用
                if(dateValue.length()>12){
                    synchronized (timeFormat) {
                        return timeFormat.parse(dateValue);
                    }
                }else{
                    synchronized (format) {
                        return format.parse(dateValue);
                    }
                }
                // 日期转换异常，包装成ConversionException 抛出
            } catch (ParseException e) {
                e.printStackTrace();
                throw new ConversionException(e.getMessage());
            }
        }else if(toType==String.class){
            synchronized (format) {
                // Only the date part is written, so any time of day is dropped on the way to a
                // String.
                return format.format((Date) value);
            }
        }
        log.error("尚不支持的转换类型:"+toType);
        return null;
    }
}
