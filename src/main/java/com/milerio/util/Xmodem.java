/*
 * Moves files over XMODEM in 1024-byte blocks with a 16-bit CRC. send runs on its own thread,
 * writes each chunk as an STX packet built by writePacket to the reader's serial port, and reports
 * progress through the callback. receive uses the streams given to the two-argument constructor,
 * checking block number, complement and CRC before appending each block to the file.
 */
package com.milerio.util;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Xmodem {

	private final byte SOH = 0x01;
	private final byte STX = 0x02;
	private final byte EOT = 0x04;
	private final byte ACK = 0x06;
	private final byte NAK = 0x15;
	private final byte CAN = 0x18;

	/**
	 * Block payload size; send pads to it and receive reads exactly this many bytes per packet.
	 */
	private final int BLOCK_SIZE = 1024;
	private final int MAX_RETRIES = 10;

	/**
	 * Used by receive, readByte, writeByte(int) and writeBlock; send uses the reader's serial port
	 * streams instead.
	 */
	private InputStream inputStream;
	private OutputStream outputStream;

	public Xmodem() {
		super();
	}

	public Xmodem(InputStream inputStream, OutputStream outputStream) {
		this.inputStream = inputStream;
		this.outputStream = outputStream;
	}

	/**
	 * 单线程发送Xmodem文件 
	 * @param reader
	 * @param fileName
	 * @param callback
	 */
	public void send(final Reader2_4g reader, final String fileName,final CallBackFlash callback) {

		// send returns at once; all outcomes, including failures, arrive through the callback with
		// code "92".
		new Thread() {
			@Override
			public void run() {

				// Bytes acknowledged so far; it grows by 1024 per ACK, even for a padded final
				// block.
				int xModemProcess = 0;
				try (DataInputStream inputStream = new DataInputStream(
						new FileInputStream(fileName))) {

					byte[] buffer = new byte[BLOCK_SIZE];
				
					// Blocks are numbered from 1; the % 256 step below wraps 0xFF to 0x00.
					byte blockNumber = 0x01;
					/**
					 * 发送每个Block
					 */
					int result = 0;
					boolean isTrue = true;
					while ((result = inputStream.read(buffer)) > 0 && isTrue) {

						System.out.println("VALUE "+result);
					
						// A short final chunk is padded with 0xFF so every packet carries 1024
						// bytes; e.g. 300 bytes read leaves 724 filler bytes.
						if (result < 1024) {
							for (int i = result; i < 1024; i++) {
								buffer[i] = (byte) 0xFF;
							}
						}
					
						int count = 0;
						
						while (count < MAX_RETRIES) {
							int xModemCheckSum=CRC16.calc(buffer) & 0xffff;
							System.out.println("XcheckSum "+xModemCheckSum);
							
							// Frame is STX, block number, its complement (0x01 gives 0xFE), the
							// data and the CRC high byte first.
							writePacket(
									reader.getSerialPort().getOutputStream(),
									STX, blockNumber,
									(byte) (~blockNumber & 0xff), buffer,
									(short) xModemCheckSum);
							Thread.sleep(10);
						
							// The reply is the first byte of whatever one read returns; the sleeps
							// give the device time to answer.
							byte data = readFirstByte(reader.getSerialPort().getInputStream());
							Thread.sleep(50);

							System.out.println("data "+DataConvert.bytesToHexString(data));
							if (data == ACK) {
								xModemProcess = xModemProcess + 1024;
								callback.result("92", xModemProcess,(byte)0x00);
								break;
							} else if (++count > 3) {
								callback.result("92", xModemProcess,(byte)10);
								isTrue=false;
								break;
							}
						}
						blockNumber = (byte) ((blockNumber + 1) % 256);
					}

					// EOT is resent until ACK; more than MAX_RETRIES tries throws, which the catch
					// reports as code 10.
					boolean ackv = false;
					int eotCount = 0;
					while (!ackv) {
						if (++eotCount > MAX_RETRIES) {
							throw new IOException("EOT not acknowledged");
						}
						writeByte(reader.getSerialPort().getOutputStream(),
								EOT);
						ackv = readFirstByte(reader.getSerialPort().getInputStream()) == ACK;
					}
				} catch (Exception e) {
				
				  e.printStackTrace();
				  callback.result("92", xModemProcess,(byte)10);
								
				}

			}
		}.start();

	}

	/**
	 * 接收Xmodem文件
	 * 
	 * @param fileName
	 * @return
	 * @throws IOException
	 */
	public boolean receive(String fileName) throws IOException {

		boolean success = false;
		int retries = 0;
		byte blockNumber = 0x01;
		byte[] buffer = new byte[BLOCK_SIZE];
		DataOutputStream in = new DataOutputStream(new FileOutputStream(
				fileName));

		// The start byte 0x43 is sent before the first block is expected.
		writeByte(0x43); 

		while (true) {

			// More than MAX_RETRIES consecutive bad attempts return false; blocks already written
			// stay in the file.
			if (retries > MAX_RETRIES) {

				in.close();
				success = false;
				break;

			}

			byte readByte = readByte();
			// EOT completes the transfer; the file is closed before the final ACK.
			if (readByte == EOT) {

				success = true;
				in.close();
				writeByte(ACK);
				break;

			}

			try {

				// continue still runs the finally block, so each rejected attempt is answered with
				// NAK.
				if (readByte != STX) {

					retries++;
					continue;

				}

				readByte = readByte();
					
				// An unexpected block number is rejected; the complement check reads one more byte
				// and compares it inverted.
				if (readByte == blockNumber) {

					// the next byte is the one's complement of the block number
					if (readByte != (byte) ~readByte()) {

						retries++;
						continue;

					}

					for (int i = 0; i < BLOCK_SIZE; i++) {
						buffer[i] = readByte();

					}

					// The CRC arrives high byte first, e.g. 0x12 then 0x34 gives 0x1234.
					int checkSum = (readByte() & 0xFF) << 8;
					checkSum |= readByte() & 0xFF;
					
					if (CRC16.calc(buffer) != checkSum) {

						retries++;
						continue;

					}

					// Only a verified block is acknowledged, written and advances the expected
					// number; resetting retries suppresses the NAK in finally.
					writeByte(ACK);
					blockNumber += 1;
					in.write(buffer);
					retries = 0;

				} else {
					retries++;
				}

			} catch (Exception e) {

				e.printStackTrace();


			} finally {
				// After an exception, NAK is sent only if an earlier attempt had already failed.
				if (retries != 0) {
					writeByte(NAK);
				}

			}

		}

		return success;

	}

	private byte readFirstByte(InputStream inputStream) throws IOException {
		// 32*32
		byte[] data = new byte[1024];
		// If the read returns no bytes, data[0] stays 0, which is not ACK and so counts as a
		// failure.
		inputStream.read(data);
		return data[0];

	}

	/**
	 * Read a single byte from the input stream
	 * 
	 * @return Read byte
	 * @throws IOException
	 */
	@SuppressWarnings("unused")
	private byte readByte() throws IOException {
		// End of stream returns -1, which becomes the byte 0xFF.
		return (byte) inputStream.read();
	}

	/**
	 * Write a single byte to the output stream
	 * 
	 * @param b
	 *            byte to wirte
	 * @throws IOException
	 */
	private void writeByte(int b) throws IOException {
		outputStream.write((byte) b);

	}

	@SuppressWarnings("unused")
	private void writeByte(OutputStream outputStream, int b)
			throws IOException {
		outputStream.write((byte) b);

	}

	/**
	 * Write a block to the output stream
	 * 
	 * @param buffer
	 *            Buffer to flush the block
	 * @param crc
	 *            CRC
	 * @throws IOException
	 */
	@SuppressWarnings("unused")
	private void writeBlock(byte[] buffer, short crc) throws IOException {
		ByteBuffer data = ByteBuffer.allocate(buffer.length + 2).order(
				ByteOrder.BIG_ENDIAN);
		data.put(buffer);
		data.putShort(crc);
		outputStream.write(data.array());

	}

	/**
	 * Write a block to the output stream
	 * 
	 * @param outputStream
	 *            Stream to write the packet to
	 * @param buffer
	 *            Buffer to flush the block
	 * @param crc
	 *            CRC
	 * @throws IOException
	 */
	final void writePacket(OutputStream outputStream, byte header,
			byte blockNumber, byte complementBlockNumber, byte[] buffer,
			short crc) throws IOException {
		// Three header bytes, the data and two CRC bytes: 1029 bytes for a 1024-byte block.
		ByteBuffer data = ByteBuffer.allocate(3 + buffer.length + 2).order(
				ByteOrder.BIG_ENDIAN);
		data.put(header);
		data.put(blockNumber);
		data.put(complementBlockNumber);
		data.put(buffer);
		data.putShort(crc);
		outputStream.write(data.array());

	}

}
