/*
 * Plain holder for client settings, filled by Gson from the raw clientsetting JSON in
 * CustomApplication.
 */
package com.elladex.base.clientcustomization;

/**
 * 客户定制配置, 由 res/raw/clientsetting.json 读入
 */
public class Clientsetting {
    public String domestic_base_url;
    public String overseas_base_url;
    public String demo_ip;
    public String demo_user_name;
    public String demo_pass_word;
    public String demo_name;
}
