/*
 * Builds the UDP socket and packets for NTP exchanges, with one buffer-sized packet variant and
 * one addressed to a server.
 */
package o

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException

class DefaultNtpSocketFactory : NtpSocketFactory {
    @Throws(SocketException::class)
    override fun createSocket(): DatagramSocket {
        return DatagramSocket()
    }

    override fun createPacket(buf: ByteArray): DatagramPacket {
        // The length is the whole buffer, so the packet can take data up to buf.size bytes.
        return DatagramPacket(
            buf,
            buf.size
        )
    }

    override fun createPacket(buf: ByteArray, address: InetAddress): DatagramPacket {
        // Length 48 and port 123 are the NTP message size and port, whatever buf.size is, so buf
        // must hold at least 48 bytes or the constructor throws.
        return DatagramPacket(
            buf,
            48,
            address,
            123
        )
    }
}
