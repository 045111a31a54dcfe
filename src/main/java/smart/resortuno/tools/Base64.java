/*
 * Encodes bytes as standard Base64 text with '=' padding, inserting CRLF after every 15
 * four-character groups (60 characters), and decodes such text back to bytes. The encoder packs
 * each three-byte group into a 24-bit value and maps its four 6-bit slices through charTab. The
 * decoder maps each character back through decode(char) and skips whitespace between
 * four-character groups.
 */
package smart.resortuno.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Base64
{
    static final char[] charTab=  { 'A','B','C','D','E','F','G','H',
                                    'I','J','K','L','M','N','O','P',
                                    'Q','R','S','T','U','V','W','X',
                                    'Y','Z','a','b','c','d','e','f',
                                    'g','h','i','j','k','l','m','n',
                                    'o','p','q','r','s','t','u','v',
                                    'w','x','y','z','0','1','2','3',
                                    '4','5','6','7','8','9','+','/'};
    
    /**
   *将byte[]编码为Base64字符串
   *@param d byte[]
   *@return String
   */
  public static String encode(byte[]d){
    // Encodes the whole array into a new buffer.
    return encode(d,0,d.length,null).toString();
  }
    
    
    /**
   *将byte[]编码为Base64字符串，并部分格式化
   *一行最多60字符，超出换行
   *@param b byte[]
   *@param s int 开始编码的位置
   *@param e int 编码的长度
   *@param d 目标StringBuffer
   *@return StringBuffer
   */
  public static StringBuffer encode(byte[] b,int s,int e,StringBuffer d){
    // Starts at one and a half times the input length; the StringBuffer grows if that is too
    // small.
    if(d== null) d= new StringBuffer(b.length * 3/2);
    
    int i=s;
    int kk=0;
    int e2=e-3;
    int v;
    
    // For example, bytes 0x4D 0x61 0x6E give v = 0x4D616E, whose slices 19, 22, 5 and 46 produce
    // "TWFu".
    while(i <= e2)
    {
      v=0;

          //
          //##########################################
          //通过与0xff按位与去掉高位，剩低8位
          for(int j= i; j< i +3; j++)
     v=(v<<8)|((b[j])&0xff);
          //##########################################
          //
          
          d.append(charTab[(v>>18)&0x3f])   //构造6-bit byte，取value的高6位
                                                  .append(charTab[(v>>12)&0x3f])  //构造6-bit byte，取value的7至12位
                                                                                                    .append(charTab[(v>>6)&0x3f])  //构造6-bit byte，取value的13至18位
                                                                                                    .append(charTab[v&0x3f]);   //构造6-bit byte，低6位
    kk++;
    i+=3;
    // kk counts full groups on the current line, so the break follows the 15th group, i.e. 60
    // characters.
    if(kk>14)
    {
      kk=0;
      d.append("\r\n");
    }
    }
    
    if(i==s + e -2){ //处理byte[]长度%3=2的情况，字符串最后多一个=
      v=((b[i]&0xff)<<16)|((b[i+1]&0xff)<<8);
      d.append(charTab[(v>>18)&0x3f])
                                                  .append(charTab[(v>>12)&0x3f])
                                                                                                    .append(charTab[(v>>6)&0x3f])
                                                                                                    .append("=");
    }else if(i==s + e -1){ //处理byte[]长度%3=1的情况，字符串最后多两个=
      // For example, a single trailing byte 0x4D gives v = 0x4D0000, whose slices 19 and 16
      // produce "TQ==".
      v=(b[i]&0xff)<<16;
      d.append(charTab[(v>>18)&0x3f])
                                                   .append(charTab[(v>>12)&0x3f])
                                                                                                    .append("==");
    }
    return d;
  }

    //返回对字符c解码的值（0至63）
    static int decode(char c){
         if(c >= 'A' && c <= 'Z') return c-'A';
         if(c >= 'a' && c <= 'z') return c-'a' + 26; //a开始为26
         if(c >= '0' && c <= '9') return c-'0' + 52; //为数字时，0开始为52
         switch(c){
             case '+': return 62; //字符+
             case '/': return 63; //字符/
             case '=': return 0;  //填充字符=，值为0
             default:  throw new RuntimeException("unexpected code: "+ c);  //不在转码表中
         }
    }
  
  /**
 *解码Base64字符串
 *@param s String 要解码的字符串
 *@return byte[]
 */
    public static byte[] decode(String s){
  ByteArrayOutputStream bos=new ByteArrayOutputStream();
  try{
    decode(s,bos);
  }catch(IOException e){
    // The checked IOException is rethrown as an unchecked exception without its message.
    throw new RuntimeException();
  }
  return bos.toByteArray();
    }
  
    
    /**
 *将base64字符串解码并将结果写入到OutputStream中。解码时忽略各组之间的空白字符（包括换行）
 *@param s String 要解码的字符串
 *@param op OutputStream 要写入的OutputStream对象
 */
    public static void decode(String s,OutputStream op) throws IOException{
  int i=0;
  int len=s.length();
  int j=0;

  while(true){
    while( i < len && s.charAt(i)<=' ') i++;

    // Input that is empty or only whitespace produces no bytes.
    if(i==len) break;
    //处理s[i,i+1,i+2,i+3]四个字符
    j=(decode(s.charAt(i)) << 18)+
      (decode(s.charAt(i+1)) << 12)+
      (decode(s.charAt(i+2)) << 6)+
      decode(s.charAt(i+3));
    // Each group must have four characters; a shorter final group throws
    // StringIndexOutOfBoundsException, and an unknown character makes decode(char) throw. For
    // "TQ==", j is 0x4D0000, so 0x4D is written and the '=' in the third position stops decoding.
    op.write((j >> 16)&0xff);
    if(s.charAt(i+2)=='=') break;
    op.write((j >> 8) & 0xff);
    if(s.charAt(i+3)=='=') break;
    op.write(j & 0xff);

    // Whitespace is skipped only between groups, not inside one.
    i+=4;
  }
    }
    
}
