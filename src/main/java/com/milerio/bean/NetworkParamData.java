/*
 * Carries a reader's network settings. The MAC, own address, mask, gateway, DNS and target address
 * are strings, the IP and connect modes are bytes, and the two ports are shorts. Each address
 * string has a length byte beside it. Those length bytes have setters but no getters, so they can
 * be written but not read back from outside.
 */
package com.milerio.bean;

/**
 * 网络连接属性
 */
public class NetworkParamData {
    //MAC地址 12位hex
    private String mac_address;
    //设备IP
    private String device_IP;
    //子网掩码
    private String subnet_mask;
    //网关
    private String gate_way;
    //DNS
    private String dns;
    //0 静态 1 动态
    private byte IP_mode;
    //连接方式 0-2
    private byte connect_mode;
    //设备端口
    private short device_port;
    //目标IP
    private String dest_IP;
    //目标端口
    private short dest_port;
    //各地址字符串长度
    private byte mac_address_len;
    /**
     * These length bytes are written only through their setters and are never read inside this
     * class.
     */
    private byte device_IP_len;
    private byte subnet_mask_len;
    private byte gate_way_len;
    private byte dns_len;
    private byte dest_IP_len;

    public String getMac_address() {
        return mac_address;
    }

    /**
     * Stored as given; Regex.isValidMac can check the 12-hex-digit form before it is set.
     */
    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public String getDevice_IP() {
        return device_IP;
    }

    public void setDevice_IP(String device_IP) {
        this.device_IP = device_IP;
    }

    public String getSubnet_mask() {
        return subnet_mask;
    }

    public void setSubnet_mask(String subnet_mask) {
        this.subnet_mask = subnet_mask;
    }

    public String getGate_way() {
        return gate_way;
    }

    public void setGate_way(String gate_way) {
        this.gate_way = gate_way;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    /**
     * The setter takes any byte; nothing limits it to the documented modes.
     */
    public byte getIP_mode() {
        return IP_mode;
    }

    public void setIP_mode(byte IP_mode) {
        this.IP_mode = IP_mode;
    }

    public byte getConnect_mode() {
        return connect_mode;
    }

    public void setConnect_mode(byte connect_mode) {
        this.connect_mode = connect_mode;
    }

    /**
     * Ports are signed shorts, so a port above 32767 reads back negative. For example, 50000 reads
     * back as -15536, and masking with 0xFFFF recovers 50000.
     */
    public short getDevice_port() {
        return device_port;
    }

    public void setDevice_port(short device_port) {
        this.device_port = device_port;
    }

    public String getDest_IP() {
        return dest_IP;
    }

    public void setDest_IP(String dest_IP) {
        this.dest_IP = dest_IP;
    }

    public short getDest_port() {
        return dest_port;
    }

    public void setDest_port(short dest_port) {
        this.dest_port = dest_port;
    }

    /**
     * The length setters are independent of the string setters, so changing an address leaves its
     * length byte untouched.
     */
    public void setMac_address_len(byte mac_address_len) {
        this.mac_address_len = mac_address_len;
    }

    public void setDevice_IP_len(byte device_IP_len) {
        this.device_IP_len = device_IP_len;
    }

    public void setSubnet_mask_len(byte subnet_mask_len) {
        this.subnet_mask_len = subnet_mask_len;
    }

    public void setGate_way_len(byte gate_way_len) {
        this.gate_way_len = gate_way_len;
    }

    public void setDns_len(byte dns_len) {
        this.dns_len = dns_len;
    }

    public void setDest_IP_len(byte dest_IP_len) {
        this.dest_IP_len = dest_IP_len;
    }
}
