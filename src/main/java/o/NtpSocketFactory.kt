/*
 * Abstracts UDP socket and packet creation for NTP code, allowing alternate implementations;
 * packets come unaddressed or addressed to a server.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

interface NtpSocketFactory {
    @Throws(SocketException::class)
    fun createSocket(): DatagramSocket?
    fun createPacket(buf: ByteArray): DatagramPacket?
    fun createPacket(buf: ByteArray, address: InetAddress): DatagramPacket?
}
